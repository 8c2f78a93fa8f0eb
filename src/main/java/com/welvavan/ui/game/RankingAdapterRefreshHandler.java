/*
 * Event handler that redraws the ResourceRankingFragment list for download and unzip messages,
 * bound to one message code per method through the MessageHandler annotation. Each handler that
 * acts first checks that the fragment's adapter exists, so events arriving while it is null are
 * ignored. None of the handlers reads its url argument, so each event refreshes the whole list.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class RankingAdapterRefreshHandler extends CallbackHandler {
	/**
	 * Fragment whose adapter may be null at event time; every handler that touches the adapter
	 * allows for that.
	 */
	final ResourceRankingFragment fragment;
        RankingAdapterRefreshHandler(ResourceRankingFragment fragment) {
            this.fragment = fragment;
        }


        /**
         * Redraws every visible row, since notifyDataSetChanged is not limited to the row for the
         * given url.
         */
        @EventNotifyCenter.MessageHandler(message = 258)
        public void onFinish(String url) {
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 256)
        public void onTaskPrepare(String url) {
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 257)
        public void onTaskWaiting(String url) {
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 259)
        public void onDownloadErrorRetry(String url, long retry) {

        }

        @EventNotifyCenter.MessageHandler(message = 260)
        public void onUnzipStart(String url) {
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 261)
        public void onUnzipProgress(String url) {
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 262)
        public void onUnzipComplete(String url) {
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }

        @EventNotifyCenter.MessageHandler(message = 263)
        public void onDownloadComplete(String url) {
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }
    }
