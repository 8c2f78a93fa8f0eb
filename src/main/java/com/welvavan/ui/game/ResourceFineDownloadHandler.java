/*
 * Forwards download events to the ResourceFineFragment adapter. Progress events call
 * onProgressChanged, while success, cancel and error events all call onTaskStateChanged. Every
 * handler checks the adapter first, so events that arrive while it is null are discarded rather
 * than queued.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;

final class ResourceFineDownloadHandler extends CallbackHandler {
    final ResourceFineFragment fragment;

    ResourceFineDownloadHandler(ResourceFineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The id, path and DownloadProgress arguments go unread; the adapter only learns that progress
     * moved, not for which task.
     */
    @MessageHandler(message = 258)
    public final void onProgress(String id, String path, DownloadProgress dp) {
        if (fragment.adapter != null) {
            fragment.adapter.onProgressChanged();
        }
    }

    @MessageHandler(message = 256)
    public final void onDownloadSucc(String id, String path) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    @MessageHandler(message = 259)
    public final void onDownloadCancel(String id, String path) {
        // Cancel is the only event logged here, and it prints the id under the url label.
        Logger.debug(this, "recv download cancel url = " + id);
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    @MessageHandler(message = 257)
    public final void onDownloadError(String id, String path, Object obj) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }
}
