/*
 * Applies a page of topics from message 579 to the topic fragment. It ends the loading and refresh
 * indicators and hides the empty view. On failure it shows a toast and keeps the current list. On
 * success, a page whose start is above 20 is merged into the loaded list, and any other page
 * replaces the list. The resulting list then goes to the adapter.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.topic.TopicList;

final class ResourceTopicFragmentHandler extends CallbackHandler {
    final ResourceTopicFragment fragment;
    
    ResourceTopicFragmentHandler(ResourceTopicFragment fragment) {
		this.fragment = fragment;
	}
    
	@MessageHandler(message = 579)
	public void onRecvTopics(boolean succ, TopicList topics) {
        Logger.debug(fragment, "onRecvTopics info = " + topics);
        
        fragment.loadingView.onLoadComplete();
		fragment.refreshView.onRefreshComplete();
		fragment.emptyView.setVisibility(View.GONE);
        
		// Failure covers succ being false, no adapter, null topics, or isSucc returning false. The
		// toast prefers topics.msg and falls back to a built-in message.
		if (!succ || fragment.adapter == null || topics == null || !topics.isSucc()) {
	        String message = topics != null ? topics.msg : "\u6570\u636e\u8bf7\u6c42\u5931\u8d25";
	        Toast.makeText(fragment.getActivity(), message + "\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
	        return;
		}
		
		// a later page is appended to the list already loaded
		if (topics.start > 20) {
			// Example: start 40 merges here and copies the new start and more values, while start
			// 20 or 0 replaces the list. Merging needs fragment.topicList to be non-null.
			fragment.topicList.start = topics.start;
			fragment.topicList.more = topics.more;
			fragment.topicList.topiclist.addAll(topics.topiclist);
		} else {
			fragment.topicList = topics;
		}
		
		fragment.adapter.setData(fragment.topicList.topiclist);
	}
}
