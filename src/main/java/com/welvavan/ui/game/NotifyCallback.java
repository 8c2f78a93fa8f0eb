/*
 * The success, error and cancel download messages all lead to the same static badge update on the
 * screen. Their url, path and error arguments are not read, so any download event recounts the
 * badge.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

/**
 * A download finished, failed or was cancelled: the download badge is counted again.
 */
final class NotifyCallback extends CallbackHandler {
    final ResourceAcitivity activity;

    NotifyCallback(ResourceAcitivity activity) {
        this.activity = activity;
    }

    @MessageHandler(message = 256)
    public final void onDownloadSucc(String url, String path) {
        ResourceAcitivity.updateDownloadBadge(activity);
    }

    @MessageHandler(message = 257)
    public final void onDownloadError(String url, String path, Object error) {
        ResourceAcitivity.updateDownloadBadge(activity);
    }

    @MessageHandler(message = 259)
    public final void onDownloadCancel(String url, String path) {
        ResourceAcitivity.updateDownloadBadge(activity);
    }
}
