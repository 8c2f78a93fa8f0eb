/*
 * Receives download messages through @MessageHandler and passes them to the favourite fragment's
 * adapter. Progress (258) calls onProgressChanged; success (256), error (257) and cancel (259)
 * call onTaskStateChanged. Each handler checks fragment.adapter first, so messages that arrive
 * while it is null are dropped.
 */
package com.welvavan.ui.profile;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;

/**
 * Redraws the favourite rows on download progress, success, cancel and error; ignored while the
 * adapter is null.
 */
final class DownloadCallbackHandler extends CallbackHandler {
    final ResourceFavorFragment fragment;

    DownloadCallbackHandler(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Progress goes to its own adapter call instead of a full state change. The url, path and
     * progress values are not passed on.
     */
    @MessageHandler(message = 258)
    public final void onProgress(String url, String path, DownloadProgress progress) {
        if (fragment.adapter != null) {
            fragment.adapter.onProgressChanged();
        }
    }

    @MessageHandler(message = 256)
    public final void onDownloadSucc(String url, String path) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    @MessageHandler(message = 259)
    public final void onDownloadCancel(String url, String path) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    @MessageHandler(message = 257)
    public final void onDownloadError(String url, String path, Object error) {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }
}
