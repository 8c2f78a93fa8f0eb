/*
 * Handles the latest fragment's patch controls by view id. The patch image downloads patchInfo
 * directly. The confirm button sends the typed text and patchName with patchInfo and then hides
 * the patch panel. The cancel button only hides the panel.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.resources.ViewIds;

final class LatestPatchClickListener implements View.OnClickListener {
  final ResourceLatestFragment fragment;

  LatestPatchClickListener(final ResourceLatestFragment aFragment) {
    this.fragment = aFragment;
  }

  @Override
  public final void onClick(final View aView) {
    if (aView.getId() == ViewIds.iv_patch) {
      this.fragment.adapter.requestDownload(this.fragment.patchInfo);
    }
    else if (aView.getId() == ViewIds.btn_patch) {
      final String text = this.fragment.patchText.getText().toString();
      this.fragment.adapter.requestDownloadWithParams(this.fragment.patchInfo, text, this.fragment.patchName);
      this.fragment.patchView.setVisibility(View.GONE);
    }
    else if (aView.getId() == ViewIds.btn_patchcancle) {
      this.fragment.patchView.setVisibility(View.GONE);
    }
  }
}
