/*
 * Applies topic detail responses to the detail screen. For message 541 on the shown topic id, it
 * stops the pull-to-refresh indicator and hides the loading view. It then either shows a toast or
 * binds the header and gives the topic's app list to the adapter. Message 534 asks the adapter to
 * refresh its cloud data.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.topic.ResourceTopicInfo;

final class ResourceTopicDetailMessageHandler extends CallbackHandler {
    final ResourceTopicDetailActivity activity;
    
    ResourceTopicDetailMessageHandler(ResourceTopicDetailActivity activity) {
		this.activity = activity;
	}
    
	@MessageHandler(message = 541)
	public void onRecvResourceTopicInfo(long topicId, ResourceTopicInfo info) {
        // A response for any other topic id returns before any view is touched, so the refresh
        // indicator keeps running.
        if (activity.topicId != topicId) {
            return;
        }

        Logger.debug(activity, "onRecvResourceTopicInfo info = " + info);
        
    	activity.refreshView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
		// Failure covers a missing adapter, null info, or isSucc returning false. The toast uses
		// info.msg when info exists, otherwise a built-in message, and both get a fixed suffix.
		if (activity.adapter == null || info == null || !info.isSucc()) {
	        String message = info != null ? info.msg : "\u6570\u636e\u8bf7\u6c42\u5931\u8d25";
	        Toast.makeText(activity, message + "\uff0c\u8bf7\u4e0b\u62c9\u5237\u65b0\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
	        return;
		}
		
		activity.header.bindTopic(info.topicInfo);
		// topicInfo is saved before setData, so the activity field and the adapter hold the same
		// response.
		activity.topicInfo = info;
		activity.adapter.setData(activity.topicInfo.applist, null, true);
	}
	
	@MessageHandler(message = 534)
	public void onWapDownload(String url, String filename, String title) {
			
		if (activity.adapter != null) {
			activity.adapter.onCloudDataChanged();
        }
	}
}
