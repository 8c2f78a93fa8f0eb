/*
 * When the topic screen's load view is clicked, opens the download manager through AppNavigator
 * with the activity's context field, 0 and false.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class ResourceTopicLoadClickListener implements View.OnClickListener {
    final ResourceTopicActivity activity;
    
    ResourceTopicLoadClickListener(ResourceTopicActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public void onClick(View v) {
		AppNavigator.openDownloadMgr(activity.context, 0, false);
	}
}
