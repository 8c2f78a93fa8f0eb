/*
 * Finishes the resource topic activity when its back view is clicked.
 */
package com.welvavan.ui.game;

import android.view.View;

final class ResourceTopicBackClickListener implements View.OnClickListener {
    final ResourceTopicActivity activity;
    
    ResourceTopicBackClickListener(ResourceTopicActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public void onClick(View v) {
        activity.finish();
	}
}
