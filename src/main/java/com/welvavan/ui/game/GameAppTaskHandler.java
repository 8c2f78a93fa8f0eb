/*
 * Redraws the ResourceGameAppFragment list whenever a download task changes state. Seven of the
 * handlers, covering prepare, waiting, unzip start, progress and completion, download complete and
 * finish, each call notifyDataSetChanged on the adapter. The task id is never read, so every event
 * redraws the whole list rather than a single row.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

final class GameAppTaskHandler extends CallbackHandler {

    final ResourceGameAppFragment fragment;

    GameAppTaskHandler(ResourceGameAppFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 256)
    public final void onTaskPrepare(String id) {
        // The null check lets an event that arrives before the adapter exists pass without effect;
        // the same guard repeats in each handler below.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 257)
    public final void onTaskWaiting(String id) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 259)
    public final void onDownloadErrorRetry(String id, long reason) {

    }

    @MessageHandler(message = 260)
    public final void onUnzipStart(String id) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 261)
    public final void onUnzipProgress(String id) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 262)
    public final void onUnzipComplete(String id) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 263)
    public final void onDownloadComplete(String id) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 258)
    public final void onFinish(String id) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
