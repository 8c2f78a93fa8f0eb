/*
 * The item click listener for the topic fragment's list. It keeps the fragment, and its
 * onItemClick takes no action on a tap.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class ResourceTopicFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final ResourceTopicFragment fragment;

    ResourceTopicFragmentItemClickListener(ResourceTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
