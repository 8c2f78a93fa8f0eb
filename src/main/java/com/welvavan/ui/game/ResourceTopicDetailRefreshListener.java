/*
 * On pull-to-refresh of the topic detail list, asks ResourceTopicManager for the detail of the
 * activity's topicId with arguments 0 and 20. The listener only sends the request.
 * ResourceTopicDetailMessageHandler stops the indicator when a message for the same topic arrives.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.welvavan.module.topic.ResourceTopicManager;

final class ResourceTopicDetailRefreshListener implements OnRefreshListener<ListView> {
    final ResourceTopicDetailActivity activity;
    
    ResourceTopicDetailRefreshListener(ResourceTopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		ResourceTopicManager.getInstance().requestTopicDetail(activity.topicId, 0, 20);
	}
}
