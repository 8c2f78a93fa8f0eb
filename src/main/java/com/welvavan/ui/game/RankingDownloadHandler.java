/*
 * Download event handler for ResourceRankingFragment that maps download events onto adapter
 * callbacks. Progress events call onProgressChanged, while success, cancel and error events call
 * onTaskStateChanged. Every handler first checks that the adapter exists, so events arriving
 * before it is set are dropped.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;

final class RankingDownloadHandler extends CallbackHandler {
	final ResourceRankingFragment fragment;
        RankingDownloadHandler(ResourceRankingFragment fragment) {
            this.fragment = fragment;
        }

                /**
                 * Progress arrives far more often than state changes, so it has its own adapter
                 * callback.
                 */
                @EventNotifyCenter.MessageHandler(message = 258)
                public void onProgress(String url, String path, DownloadProgress progress) {
                        if (fragment.adapter != null) {
                            fragment.adapter.onProgressChanged();
                        }
                }

                @EventNotifyCenter.MessageHandler(message = 256)
                public void onDownloadSucc(String url, String path) {
                        if (fragment.adapter != null)
                                fragment.adapter.onTaskStateChanged();
                }

                /**
                 * Cancel is the only event that also logs, writing the url to the debug log before
                 * the adapter is told.
                 */
                @EventNotifyCenter.MessageHandler(message = 259)
                public void onDownloadCancel(String url, String path) {
                        Logger.debug(this, "recv download cancel url = " + url);
                        if (fragment.adapter != null)
                                fragment.adapter.onTaskStateChanged();
                }

                @EventNotifyCenter.MessageHandler(message = 257)
                public void onDownloadError(String url, String path, Object error) {
                        if (fragment.adapter != null)
                                fragment.adapter.onTaskStateChanged();
                }


        };
