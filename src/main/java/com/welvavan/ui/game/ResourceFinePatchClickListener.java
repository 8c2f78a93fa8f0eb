/*
 * Handles clicks on the ResourceFineFragment patch controls by view id, handing patchInfo to the
 * adapter and hiding patchView on confirm or cancel.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.resources.ViewIds;

final class ResourceFinePatchClickListener implements View.OnClickListener {
    final ResourceFineFragment fragment;

    ResourceFinePatchClickListener(ResourceFineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The icon starts a plain download; confirm passes the typed text, held in url, and
        // patchUrl before hiding; cancel just hides; other ids do nothing.
        if (v.getId() == ViewIds.iv_patch) {
            fragment.adapter.requestDownload(fragment.patchInfo);
        } else if (v.getId() == ViewIds.btn_patch) {
            String url = fragment.patchText.getText().toString();
            fragment.adapter.requestDownloadWithParams(fragment.patchInfo, url, fragment.patchUrl);
            fragment.patchView.setVisibility(View.GONE);
        } else if (v.getId() == ViewIds.btn_patchcancle) {
            fragment.patchView.setVisibility(View.GONE);
        }
    }
}
