/*
 * Reacts to download task events for the game list by refreshing data from the database. Progress
 * events (258) go through the fragment's throttled database query. Success, cancel, error and
 * reload each call queryDownloadInfos(null) at once. No handler here edits the list itself.
 */
package com.welvavan.ui.download;

import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;

final class GameDownloadTaskHandler extends CallbackHandler {

    final GameDownloadFragment gameFragment;

    GameDownloadTaskHandler(GameDownloadFragment fragment) {
        this.gameFragment = fragment;
    }

    @MessageHandler(message = 258)
    public void onProgress(String url, String path, DownloadProgress progress) {
        // Progress uses the fragment's throttled query, while the other four events query the
        // database directly.
        this.gameFragment.queryDownloadDbThrottled();
    }

    @MessageHandler(message = 256)
    public void onDownloadSucc(String url, String path) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }

    @MessageHandler(message = 259)
    public void onDownloadCancel(String url, String path) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
        // Only the cancel event is logged, and the log is written after the re-query has been
        // issued.
        Logger.debug(this, "recv download cancel url = " + url);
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
