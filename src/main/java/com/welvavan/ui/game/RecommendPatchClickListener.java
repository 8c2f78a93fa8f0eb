/*
 * Handles the three controls of the fragment's patch panel by view id. The patch image starts a
 * plain download of patchTarget. The confirm button starts a download with the typed text and
 * patchTag, then hides the panel. The cancel button only hides the panel.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.R;

final class RecommendPatchClickListener implements View.OnClickListener {
    final ResourceRecommendFragment fragment;

    RecommendPatchClickListener(ResourceRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_patch) {
            fragment.adapter.requestDownload(fragment.patchTarget);
        } else if (v.getId() == R.id.btn_patch) {
            String msg = fragment.patchText.getText().toString();
            fragment.adapter.requestDownloadWithParams(fragment.patchTarget, msg, fragment.patchTag);
            fragment.patchView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_patchcancle) {
            fragment.patchView.setVisibility(View.GONE);
        }
    }
}
