/*
 * Registered by GameDownloadFragment under GameListEvent, it answers message 534 by asking the
 * game info database for the download records again. It ignores its three arguments and bypasses
 * the fragment's two-second query throttle.
 */
package com.welvavan.ui.download;

import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

final class WapDownloadHandler extends CallbackHandler
{
    final GameDownloadFragment fragment;

    WapDownloadHandler(GameDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message= 534)
    public final void onWapDownload(String md5, String url, String appTitle) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }
}
