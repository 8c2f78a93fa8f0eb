/*
 * Download event handler for ResourceMovieFragment. Progress events call the fragment's
 * refreshList, while success, cancel and error events first ask the game-info database to query
 * download infos and then redraw the adapter. The reload event only runs that query. The object
 * from DbManager.getGameInfoDb must be a DbHelper, or the cast throws ClassCastException.
 */
package com.welvavan.ui.game;

import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;

final class MovieDownloadHandler extends CallbackHandler {
	final ResourceMovieFragment fragment;

        MovieDownloadHandler(ResourceMovieFragment fragment) {
            this.fragment = fragment;
        }

                /**
                 * Progress goes through refreshList on the fragment, not through the adapter
                 * directly as the other events do.
                 */
                @EventNotifyCenter.MessageHandler(message = 258)
                public void onProgress(String tag, String path, DownloadProgress progress) {
                        fragment.refreshList();
                }

                /**
                 * The database query runs before notifyDataSetChanged, so rows are redrawn after
                 * that query has been issued.
                 */
                @EventNotifyCenter.MessageHandler(message = 256)
                public void onDownloadSucc(String tag, String path) {
                        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
                        fragment.adapter.notifyDataSetChanged();
                }

                @EventNotifyCenter.MessageHandler(message = 259)
                public void onDownloadCancel(String tag, String path) {
                        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
                        Logger.debug(this, "recv download cancel url = " + tag);
                        fragment.adapter.notifyDataSetChanged();
                }

                @EventNotifyCenter.MessageHandler(message = 257)
                public void onDownloadError(String tag, String path, Object error) {
                        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
                        fragment.adapter.notifyDataSetChanged();
                }

                /**
                 * Runs only the download-info query, with no redraw of the list.
                 */
                @EventNotifyCenter.MessageHandler(message = 261)
                public void onReload() {
                        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
                }
        };
