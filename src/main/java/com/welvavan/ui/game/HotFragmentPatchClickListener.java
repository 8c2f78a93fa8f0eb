/*
 * Handles the three controls of the hot fragment's patch panel, telling them apart by view id, and
 * each acts on the fragment's current patchTarget.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.resources.ViewIds;

final class HotFragmentPatchClickListener implements View.OnClickListener {

    final ResourceCatHotFragment fragment;
    HotFragmentPatchClickListener(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The icon requests a plain download. The confirm button passes the typed text and
        // patchTargetId to requestDownloadWithParams and then hides the panel. Cancel only hides
        // the panel, and any other id does nothing.
        if (v.getId() == ViewIds.iv_patch) {
            fragment.adapter.requestDownload(fragment.patchTarget);
        } else if (v.getId() == ViewIds.btn_patch) {
            String patchText = fragment.patchText.getText().toString();
            fragment.adapter.requestDownloadWithParams(fragment.patchTarget, patchText, fragment.patchTargetId);
            fragment.patchLayout.setVisibility(View.GONE);
        } else if (v.getId() == ViewIds.btn_patchcancle) {
            fragment.patchLayout.setVisibility(View.GONE);
        }
    }
}
