/*
 * Listens through @MessageHandler for task-state messages 256, 257, 258, 260, 261, 262 and 263,
 * and sends every one to redraw. redraw asks the favourite fragment's adapter to refresh its task
 * states. The id argument is never read, so any task change redraws the whole list.
 */
package com.welvavan.ui.profile;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

/**
 * Redraws the favourite rows on every task state change (prepare, wait, finish, unzip, complete),
 * so they show the current state; ignored while the adapter is null.
 */
final class AccountCallbackHandler extends CallbackHandler {
    final ResourceFavorFragment fragment;

    AccountCallbackHandler(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads fragment.adapter on each call, so messages that arrive while it is null do nothing.
     */
    private void redraw() {
        if (fragment.adapter != null) {
            fragment.adapter.onTaskStateChanged();
        }
    }

    @MessageHandler(message = 256)
    public final void onTaskPrepare(String id) {
        redraw();
    }

    @MessageHandler(message = 257)
    public final void onTaskWaiting(String id) {
        redraw();
    }

    @MessageHandler(message = 258)
    public final void onFinish(String id) {
        redraw();
    }

    @MessageHandler(message = 260)
    public final void onUnzipStart(String id) {
        redraw();
    }

    @MessageHandler(message = 261)
    public final void onUnzipProgress(String id) {
        redraw();
    }

    @MessageHandler(message = 262)
    public final void onUnzipComplete(String id) {
        redraw();
    }

    @MessageHandler(message = 263)
    public final void onDownloadComplete(String id) {
        redraw();
    }
}
