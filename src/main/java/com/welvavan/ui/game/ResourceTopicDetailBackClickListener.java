/*
 * Finishes the resource topic detail activity when its back view is clicked, which closes that
 * screen.
 */
package com.welvavan.ui.game;

import android.view.View;

final class ResourceTopicDetailBackClickListener implements View.OnClickListener {
    final ResourceTopicDetailActivity activity;
    
    ResourceTopicDetailBackClickListener(ResourceTopicDetailActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public void onClick(View v) {
        activity.finish();
	}
}
