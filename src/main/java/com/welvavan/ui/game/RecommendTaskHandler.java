/*
 * Subscribes to resource task events for the recommend fragment. For every message except 259 it
 * redraws the whole list through notifyDataSetChanged whenever the adapter exists. The url
 * argument is never read, so each event refreshes all rows rather than only the row of the
 * affected task.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class RecommendTaskHandler extends CallbackHandler {
    final ResourceRecommendFragment fragment;

    RecommendTaskHandler(ResourceRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 263)
    public final void onDownloadComplete(String url) {
        // The null check lets events that arrive while the fragment holds no adapter pass without
        // effect.
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onFinish(String url) {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onTaskPrepare(String url) {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onTaskWaiting(String url) {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 262)
    public final void onUnzipComplete(String url) {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onUnzipProgress(String url) {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

    /**
     * This retry message, with its progress value, is received but leaves the list unchanged.
     */
    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadErrorRetry(String url, long progress) {

    }

    @EventNotifyCenter.MessageHandler(message = 260)
    public final void onUnzipStart(String url) {
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
    }

}
