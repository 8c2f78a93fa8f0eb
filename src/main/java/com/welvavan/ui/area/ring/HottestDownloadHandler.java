/*
 * Passes download events to a RingHottestFragment's adapter. Each message number calls a different
 * refresh method: progress calls refreshView, success refreshAll, cancel refreshList, error
 * refreshUi, and reload refreshContent. Every handler does nothing while the adapter is null.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;

final class HottestDownloadHandler extends CallbackHandler {
    final RingHottestFragment fragment;

    HottestDownloadHandler(RingHottestFragment fragment) {
		this.fragment = fragment;
	}

    @MessageHandler(message = 258)
    public void onProgress(String taskType, String recordType, DownloadProgress val) {
        if (fragment.adapter != null) {
            fragment.adapter.refreshView();
        }
    }

    @MessageHandler(message = 256)
    public void onDownloadSucc(String taskType, String recordType) {
        if (fragment.adapter != null) {
            fragment.adapter.refreshAll();
        }
    }

    @MessageHandler(message = 259)
    public void onDownloadCancel(String taskType, String recordType) {

        // The logged "url" is the taskType argument.
        Logger.info(this, "recv download cancel url = " + taskType);
        if (fragment.adapter != null) {
           fragment.adapter.refreshList();
        }

    }

    @MessageHandler(message = 257)
    public void onDownloadError(String taskType, String recordType, Object param) {
        if (fragment.adapter != null) {
            fragment.adapter.refreshUi();
        }
    }

    /**
     * This is the only handler here that takes no arguments.
     */
    @MessageHandler(message = 261)
    public void onReload() {
        if (fragment.adapter != null) {
            fragment.adapter.refreshContent();
        }
    }
}
