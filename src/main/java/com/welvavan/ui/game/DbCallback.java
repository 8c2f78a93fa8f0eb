/*
 * Event handler that copies a finished database read into the activity's download list.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.DownloadInfo;

import java.util.List;

/**
 * The saved downloads were read: the screen keeps them and counts its download badge.
 */
final class DbCallback extends CallbackHandler {
    final ResourceAcitivity activity;

    DbCallback(ResourceAcitivity activity) {
        this.activity = activity;
    }

    @MessageHandler(message = 2)
    public final void onRecvDownloadInfo(boolean succ, List<DownloadInfo> data, Object extra) {
        // On failure the previous list and badge stay as they were.
        if (succ) {
            // Clearing before addAll replaces the list instead of merging, so reading the same
            // rows twice does not double the badge.
            activity.downloadTasks.clear();
            activity.downloadTasks.addAll(data);
            ResourceAcitivity.updateDownloadBadge(activity);
        }
    }
}
