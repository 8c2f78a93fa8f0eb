/*
 * Refreshes the movie list from the database on download task events. Progress (258) goes through
 * the fragment's throttled query. Success, cancel, error and reload each call
 * queryDownloadInfos(null) directly. None of these handlers read their arguments.
 */
package com.welvavan.ui.download;

import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;

final class MovieDownloadTaskHandler extends CallbackHandler {

    final MovieDownloadFragment movieFragment;

    MovieDownloadTaskHandler(MovieDownloadFragment fragment) {
        this.movieFragment = fragment;
    }

    @MessageHandler(message = 258)
    public void onProgress(String url, String path, DownloadProgress progress) {
        // Progress is the only event that goes through the fragment's throttled query rather than
        // a direct one.
        this.movieFragment.queryDownloadDbThrottled();
    }

    @MessageHandler(message = 256)
    public void onDownloadSucc(String url, String path) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }

    @MessageHandler(message = 259)
    public void onDownloadCancel(String url, String path) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }

    @MessageHandler(message = 257)
    public void onDownloadError(String url, String path, Object e) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }

    @MessageHandler(message = 261)
    public void onReload() {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }
}
