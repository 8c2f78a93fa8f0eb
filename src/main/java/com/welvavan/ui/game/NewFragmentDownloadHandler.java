/*
 * Forwards download events for the new fragment to its adapter. Message 258 carries progress and
 * calls onProgressChanged, while 256, 257 and 259 all call onTaskStateChanged.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;

final class NewFragmentDownloadHandler extends CallbackHandler {

    final ResourceCatNewFragment fragment;

    NewFragmentDownloadHandler(ResourceCatNewFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 258)
    public void onProgress(String url, String title, DownloadProgress progress) {
        // Handlers skip the call while the adapter is null, so events before the adapter exists
        // are simply lost.
        if (fragment.adapter != null) {
            fragment.adapter.onProgressChanged();
        }
    }

    /**
     * Success, cancel and error share one state-change call, so the adapter works out the new
     * state from its own data.
     */
    @MessageHandler(message = 256)
    public void onDownloadSucc(String url, String title) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    @MessageHandler(message = 259)
    public void onDownloadCancel(String url, String title) {
        // Only the cancel path logs, including the URL, before forwarding.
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
}
