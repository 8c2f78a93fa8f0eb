/*
 * Redraws a resource search screen's list on task messages from the notification center. Messages
 * 256, 257, 258 and 260 through 263 each call notifyDataSetChanged on the activity's adapter. The
 * adapter then rebuilds every visible row from its own current task states. The message ids are
 * matched through the MessageHandler annotations, so changing an annotation value changes which
 * event a method receives.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

final class ResourceSearchTaskHandler extends CallbackHandler {
	final ResourceSearchActivity activity;
    
    ResourceSearchTaskHandler(ResourceSearchActivity activity) {
		this.activity = activity;
	}
    
	@MessageHandler(message = 258)
    public void onFinish(String id) {
        // The adapter is read from the activity on every message, so a null adapter means the
        // message causes no redraw.
        if (activity.adapter != null) {
        	activity.adapter.notifyDataSetChanged();
        }
    }
        
    @MessageHandler(message = 256)
    public void onTaskPrepare(String id) {
        if (activity.adapter != null) {
        	activity.adapter.notifyDataSetChanged();
        }
    }
    
    @MessageHandler(message = 257)
    public void onTaskWaiting(String id) {
        if (activity.adapter != null) {
        	activity.adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * This handler receives the task id and a total size.
     */
    @MessageHandler(message = 259)
    public void onDownloadErrorRetry(String id, long totalSize) {
    }
    
    @MessageHandler(message = 260)
    public void onUnzipStart(String id) {
        if (activity.adapter != null) {
        	activity.adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Unzip progress also redraws the whole list on each message rather than a single row.
     */
    @MessageHandler(message = 261)
    public void onUnzipProgress(String id) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
    
    @MessageHandler(message = 262)
    public void onUnzipComplete(String id) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 263)
    public void onDownloadComplete(String id) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
