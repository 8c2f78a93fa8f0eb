/*
 * Handles clicks on the patch controls of ResourceGameAppFragment by branching on the clicked
 * view's id, sending patchInfo to the adapter and hiding patchView.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.resources.ViewIds;

final class GameAppPatchClickListener implements View.OnClickListener {
    final ResourceGameAppFragment fragment;

    GameAppPatchClickListener(ResourceGameAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The icon starts a plain download, the confirm button adds the typed text and patchUrl
        // before hiding the panel, cancel only hides it, and other ids are ignored.
        if (v.getId() == ViewIds.iv_patch) {
            fragment.adapter.requestDownload(fragment.patchInfo);
        } else if (v.getId() == ViewIds.btn_patch) {
            String content = fragment.patchText.getText().toString();
            fragment.adapter.requestDownloadWithParams(fragment.patchInfo, content, fragment.patchUrl);
            fragment.patchView.setVisibility(View.GONE);
        } else if (v.getId() == ViewIds.btn_patchcancle) {
            fragment.patchView.setVisibility(View.GONE);
        }
    }
}
