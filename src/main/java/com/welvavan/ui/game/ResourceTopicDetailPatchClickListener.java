/*
 * Handles three patch views of the detail screen by view id. The patch icon requests a download of
 * patchId. The confirm button requests that download with the entered text and patchName, then
 * hides the patch layout. The cancel button only hides the layout.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.R;

final class ResourceTopicDetailPatchClickListener implements View.OnClickListener {
    final ResourceTopicDetailActivity activity;
    
    ResourceTopicDetailPatchClickListener(ResourceTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.iv_patch) {

			activity.adapter.requestDownload(activity.patchId);

		} else if (v.getId() == R.id.btn_patch) {
			String patchToken = activity.patchEditText.getText().toString();
			activity.adapter.requestDownloadWithParams(activity.patchId, patchToken, activity.patchName);
			activity.patchLayout.setVisibility(View.GONE);

		} else if (v.getId() == R.id.btn_patchcancle) {
			activity.patchLayout.setVisibility(View.GONE);

		}
	}
}
