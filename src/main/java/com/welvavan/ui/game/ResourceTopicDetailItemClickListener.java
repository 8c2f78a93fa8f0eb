/*
 * The item click listener for the topic detail list. It keeps the detail activity, and its
 * onItemClick takes no action on a tap.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class ResourceTopicDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ResourceTopicDetailActivity activity;

    ResourceTopicDetailItemClickListener(ResourceTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
