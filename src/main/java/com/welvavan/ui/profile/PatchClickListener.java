package com.welvavan.ui.profile;

import android.view.View;

import com.welvavan.resources.ViewIds;

/**
 * The patch panel's picture, submit and cancel buttons. The picture asks for the share page
 * again; submit sends the extract code typed for the share link and closes the panel; cancel
 * only closes it.
 */
final class PatchClickListener implements View.OnClickListener {
    final ResourceFavorFragment fragment;

    PatchClickListener(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ViewIds.iv_patch) {
            fragment.adapter.requestDownload(fragment.patchTarget);
        } else if (v.getId() == ViewIds.btn_patch) {
            String code = fragment.patchEdit.getText().toString();
            fragment.adapter.requestDownloadWithParams(fragment.patchTarget, fragment.patchTargetName, code);
            fragment.patchLayout.setVisibility(View.GONE);
        } else if (v.getId() == ViewIds.btn_patchcancle) {
            fragment.patchLayout.setVisibility(View.GONE);
        }
    }
}
