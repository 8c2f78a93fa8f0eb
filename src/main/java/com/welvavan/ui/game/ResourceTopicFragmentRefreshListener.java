/*
 * On pull-to-refresh of the topic fragment, asks GameApi for topics with 0 and 20.
 * ResourceTopicFragmentHandler replaces the list with any successful reply whose start is 20 or
 * less.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.welvavan.module.game.GameApi;

final class ResourceTopicFragmentRefreshListener implements OnRefreshListener<ListView> {
    final ResourceTopicFragment fragment;
    
    ResourceTopicFragmentRefreshListener(ResourceTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		GameApi.getInstance().requestTopics(0, 20);
	}
}
