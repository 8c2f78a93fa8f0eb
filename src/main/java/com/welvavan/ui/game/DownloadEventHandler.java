/*
 * Keeps the detail fragment's download button in step with download events. Each handler is
 * registered by annotation for one message number and calls refreshDownloadAction with the loaded
 * game's info. It does so only once the detail has loaded and the fragment is resumed, so events
 * that arrive while the screen is paused are dropped. The delete-record event instead passes the
 * removed path to onDownloadRemoved.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;

final class DownloadEventHandler extends CallbackHandler {
    final ResourceDetailFragment fragment;

    DownloadEventHandler(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onProgress(String url, String path, DownloadProgress progress) {
        // Progress events are also dropped while fragment.deleting is set; the other events below
        // do not check that flag.
        if (fragment.gameDetail != null && fragment.isResumed() && !fragment.deleting) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onDownloadSucc(String url, String path) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadCancel(String url, String path) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onDownloadError(String url, String path, Object extra) {
        // The error is only logged, and the button is refreshed as for the other events; no retry
        // starts here.
        Logger.error(this, "onDownloadError url(%s) path(%s) ", url, path);
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onReload() {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 264)
    public final void onDeleteRecordUI(boolean succ, String path) {
        // Unlike the other handlers this one does not require the fragment to be resumed, so a
        // removal is applied even while it is paused.
        if (fragment.gameDetail != null) {
            fragment.onDownloadRemoved(path);
        }
    }
}
