/*
 * Drives load-more paging for the topic fragment. hasMore reports more pages while the loaded
 * list's more count is positive. loadMore asks GameApi for 20 topics from the list's saved start.
 */
package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

final class ResourceTopicFragmentLoadMoreListener implements LoadMoreCallback {
    final ResourceTopicFragment fragment;
    
    ResourceTopicFragmentLoadMoreListener(ResourceTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean hasMore() {
        // With no list loaded yet, this also ends the loading view and reports no more pages.
        if (fragment.topicList == null) {
        	fragment.loadingView.onLoadComplete();
            return false;
        }
        
        if (fragment.topicList.more > 0) {
            return true;
        }
        
        return false;
	}

	@Override
	public void loadMore() {
		// This reads fragment.topicList.start, so it needs a loaded list.
		GameApi.getInstance().requestTopics(fragment.topicList.start, 20);
	}
}
