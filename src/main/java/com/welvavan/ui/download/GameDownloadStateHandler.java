/*
 * Turns download and unzip state events into redraws of the game download list. Each handler
 * ignores its arguments. All of them except unzip progress call notifyDataSetChanged on the
 * fragment's adapter directly. Unzip progress goes through the fragment's throttled refresh
 * instead.
 */
package com.welvavan.ui.download;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

final class GameDownloadStateHandler extends CallbackHandler {

    /**
     * The fragment whose adapter is redrawn. It is set once at construction.
     */
    final GameDownloadFragment gameFragment;

    GameDownloadStateHandler(GameDownloadFragment fragment) {
        this.gameFragment = fragment;
    }

    @MessageHandler(message = 258)
    public void onFinish(String url) {
        this.gameFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 256)
    public void onTaskPrepare(String url) {
        this.gameFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 257)
    public void onTaskWaiting(String url) {
        this.gameFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 259)
    public void onDownloadErrorRetry(String key, long totalSize) {
        this.gameFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 260)
    public void onUnzipStart(String name) {
        this.gameFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 261)
    public void onUnzipProgress(String name) {
        // Unlike every other event here, unzip progress does not notify the adapter directly. It
        // goes through the fragment's refreshListThrottled.
        this.gameFragment.refreshListThrottled();
    }

    @MessageHandler(message = 262)
    public void onUnzipComplete(String name) {
        this.gameFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 263)
    public void onDownloadComplete(String name) {
        this.gameFragment.adapter.notifyDataSetChanged();
    }
}
