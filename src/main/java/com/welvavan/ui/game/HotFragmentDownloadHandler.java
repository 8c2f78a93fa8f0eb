/*
 * Forwards download events from the notification framework to the hot fragment's adapter. Progress
 * messages call onProgressChanged; success, cancel and error messages call onTaskStateChanged;
 * message 261 makes the adapter refresh.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.volley.DownloadProgress;

final class HotFragmentDownloadHandler extends CallbackHandler {

    final ResourceCatHotFragment fragment;

    HotFragmentDownloadHandler(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 258)
    public void onProgress(String url, String title, DownloadProgress progress) {
        // Every handler checks the adapter for null first, so events that arrive before the
        // adapter exists are dropped rather than queued.
        if (fragment.adapter != null) {
            fragment.adapter.onProgressChanged();
        }
    }

    /**
     * Success, cancel and error all lead to the same onTaskStateChanged call, so the adapter is
     * not told which outcome happened.
     */
    @MessageHandler(message = 256)
    public void onDownloadSucc(String url, String title) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    /**
     * Cancel is the only event logged before it is forwarded, and the log line includes the
     * download URL.
     */
    @MessageHandler(message = 259)
    public void onDownloadCancel(String url, String title) {
        Logger.debug(this, "recv download cancel url = " + url);
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    @MessageHandler(message = 257)
    public void onDownloadError(String url, String title, Object errinfo) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    @MessageHandler(message = 261)
    public void onReload() {
        if (fragment.adapter != null) {
            fragment.adapter.refresh();
        }
    }
}
