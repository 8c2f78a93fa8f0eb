/*
 * Redraws a RingDownFragment's list when download-task events arrive. Messages 256, 257, 258, 260,
 * 261, 262 and 263 each call notifyDataSetChanged. That makes RingListAdapter.getView re-read
 * every row's task state from ResTaskManager. Message 259 has an empty body, so a retry redraws
 * nothing. The taskType argument is never read.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class DownloadTaskHandler extends CallbackHandler {
    final RingDownFragment fragment;

    DownloadTaskHandler(RingDownFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public void onFinish(String taskType) {
        // The adapter may still be null when an event arrives, and events in that case are
        // dropped.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public void onTaskPrepare(String taskType) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public void onTaskWaiting(String taskType) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 259)
    public void onDownloadErrorRetry(String taskType, long retryTimes) {
    }

    @EventNotifyCenter.MessageHandler(message = 260)
    public void onUnzipStart(String taskType) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public void onUnzipProgress(String taskType) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 262)
    public void onUnzipComplete(String taskType) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 263)
    public void onDownloadComplete(String taskType) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
