/*
 * Turns download and unzip state events into redraws of the movie download list. Every handler
 * ignores its arguments. All of them except unzip progress call notifyDataSetChanged on the
 * fragment's adapter directly.
 */
package com.welvavan.ui.download;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

final class MovieDownloadStateHandler extends CallbackHandler {

    /**
     * The fragment whose adapter is redrawn. It is set once at construction.
     */
    final MovieDownloadFragment movieFragment;

    MovieDownloadStateHandler(MovieDownloadFragment fragment) {
        this.movieFragment = fragment;
    }

    @MessageHandler(message = 258)
    public void onFinish(String url) {
        this.movieFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 256)
    public void onTaskPrepare(String url) {
        this.movieFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 257)
    public void onTaskWaiting(String url) {
        this.movieFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 259)
    public void onDownloadErrorRetry(String key, long totalSize) {
        this.movieFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 260)
    public void onUnzipStart(String name) {
        this.movieFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 261)
    public void onUnzipProgress(String name) {
        // Unzip progress is the one event routed through the fragment's refreshListThrottled
        // instead of a direct notify.
        this.movieFragment.refreshListThrottled();
    }

    @MessageHandler(message = 262)
    public void onUnzipComplete(String name) {
        this.movieFragment.adapter.notifyDataSetChanged();
    }

    @MessageHandler(message = 263)
    public void onDownloadComplete(String name) {
        this.movieFragment.adapter.notifyDataSetChanged();
    }
}
