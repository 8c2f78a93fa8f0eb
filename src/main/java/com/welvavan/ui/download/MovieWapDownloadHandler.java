/*
 * Re-runs queryDownloadInfos(null) when message 534 arrives. The url, path and title arguments are
 * not read, and the stored fragment is not used by this handler.
 */
package com.welvavan.ui.download;

import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

final class MovieWapDownloadHandler extends CallbackHandler {

    final MovieDownloadFragment movieFragment;

    MovieWapDownloadHandler(MovieDownloadFragment fragment) {
        this.movieFragment = fragment;
    }

    @MessageHandler(message = 534)
    public void onWapDownload(String url, String path, String title) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }
}
