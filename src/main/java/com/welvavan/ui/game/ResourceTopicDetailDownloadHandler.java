/*
 * Keeps a topic detail screen's adapter in step with download events from the notification center.
 * Message 258 calls onProgressChanged. Messages 256, 259 and 257 each call onTaskStateChanged, so
 * the rows refresh their shown state. Each handler first checks the activity's adapter for null,
 * so events are dropped while no adapter is set.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;

final class ResourceTopicDetailDownloadHandler extends CallbackHandler {
	final ResourceTopicDetailActivity activity;
	
	ResourceTopicDetailDownloadHandler(ResourceTopicDetailActivity activity) {
		this.activity = activity;
	}
	
	@MessageHandler(message = 258)
    public void onProgress(String url, String name,
    		DownloadProgress progress) {

        if (activity.adapter != null) {
        	activity.adapter.onProgressChanged();
        }
    }

	@MessageHandler(message = 256)
    public void onDownloadSucc(String url, String name) {

        if (activity.adapter != null) {
        	activity.adapter.onTaskStateChanged();
        }
    }
	
	@MessageHandler(message = 259)
    public void onDownloadCancel(String url, String name) {

    	// Only the cancel handler writes a debug log entry, which records the url.
    	Logger.debug(this, "recv download cancel url = " + url);
    	
        if (activity.adapter != null) {
        	activity.adapter.onTaskStateChanged();
        }
    }
	
	@MessageHandler(message = 257)
    public void onDownloadError(String url, String name, Object para) {

        if (activity.adapter != null) {
        	activity.adapter.onTaskStateChanged();
        }
    }
}
