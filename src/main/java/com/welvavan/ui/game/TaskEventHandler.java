/*
 * Refreshes the detail fragment's download button on eight task messages, 256 through 263, each
 * routed by annotation to its own handler. Every handler uses the same guard: it acts only once
 * the game detail has loaded and the fragment is resumed, and otherwise drops the event.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class TaskEventHandler extends CallbackHandler {
    final ResourceDetailFragment fragment;

    TaskEventHandler(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onFinish(String taskName) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onTaskPrepare(String taskName) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onTaskWaiting(String taskName) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadErrorRetry(String taskName, long progress) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 260)
    public final void onUnzipStart(String taskName) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onUnzipProgress(String taskName) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 262)
    public final void onUnzipComplete(String taskName) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 263)
    public final void onDownloadComplete(String taskName) {
        if (fragment.gameDetail != null && fragment.isResumed()) {
            fragment.refreshDownloadAction(fragment.gameDetail.gameinfo);
        }
    }
}
