/*
 * When the topic screen's action view is clicked, opens the resource search screen through
 * AppNavigator using the activity's context field.
 */
package com.welvavan.ui.game;

import android.content.Context;
import android.view.View;

import com.welvavan.AppNavigator;

final class ResourceTopicActionClickListener implements View.OnClickListener {
    final ResourceTopicActivity activity;
    
    ResourceTopicActionClickListener(ResourceTopicActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public void onClick(View v) {
		AppNavigator.openResourceSearch(activity.context);
	}
}
