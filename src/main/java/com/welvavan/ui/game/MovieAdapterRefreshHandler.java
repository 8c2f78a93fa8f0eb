/*
 * Event handler that redraws the ResourceMovieFragment list whenever any of eight download or
 * unzip message codes arrives. Each method is bound by its EventNotifyCenter.MessageHandler
 * annotation to one code and ignores its arguments, so every event only calls notifyDataSetChanged
 * on the fragment's adapter and the rows re-read their state.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class MovieAdapterRefreshHandler extends CallbackHandler {
	/**
	 * Read on every message; the fragment's adapter must already be assigned before the first
	 * event arrives, because each handler dereferences it with no null check.
	 */
	final ResourceMovieFragment fragment;
        MovieAdapterRefreshHandler(ResourceMovieFragment fragment) {
            this.fragment = fragment;
        }


        @EventNotifyCenter.MessageHandler(message = 258)
        public void onFinish(String url) {
            fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 256)
        public void onTaskPrepare(String url) {
            fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 257)
        public void onTaskWaiting(String url) {
            fragment.adapter.notifyDataSetChanged();
        }

        /**
         * Unlike the other handlers this one takes a second long argument, so the message posted
         * under this code must carry both a string and a long for it to match.
         */
        @EventNotifyCenter.MessageHandler(message = 259)
        public void onDownloadErrorRetry(String url, long retry) {
            fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 260)
        public void onUnzipStart(String url) {
            fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 261)
        public void onUnzipProgress(String url) {
            fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 262)
        public void onUnzipComplete(String url) {
            fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 263)
        public void onDownloadComplete(String url) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
