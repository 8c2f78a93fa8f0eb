/*
 * Receives download notifications through handler methods, each annotated with a message id, and
 * passes most of them to the DownloadManager it was built with. Completion, unzip and error
 * messages are forwarded by url. The install message is handled here instead: it finds the
 * matching download record in the game info database and reports the install to statistics.
 */
package com.welvavan;

import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.DownloadInfo;

import java.util.Iterator;

final class DownloadEventHandler extends CallbackHandler
{
    final DownloadManager downloadManager;

    DownloadEventHandler(DownloadManager manager)
    {
        downloadManager = manager;
    }

    /**
     * Walks the stored download list for the first record whose downloadingUrl equals url, then
     * reports an install start with that record's appid. If no record matches, it returns without
     * reporting, and any exception during the lookup or the report is swallowed.
     */
    @MessageHandler(message = 265)
    public final void onInstallApk(String url)
    {
        try
        {
            DbHelper db = (DbHelper) DbManager.getGameInfoDb();
            HTApplication.getAppContext();
            Iterator<DownloadInfo> iterator = db.getDownloadList().iterator();
            DownloadInfo info;
            // find the download record whose url is being installed
            do
            {
                if (!iterator.hasNext())
                    return;
                info = iterator.next();
            }
            while (!info.downloadingUrl.equals(url));
            AppConstants.getInstance().sendInstallBegin(info.appid, "game");
            Logger.info("StatisticsDownload", "installBegin:" + info.packname);
        }
        catch (Exception e)
        {
        }
    }

    @MessageHandler(message = 263)
    public final void onDownloadComplete(String url)
    {
        downloadManager.handleDownloadComplete(url);
    }

    @MessageHandler(message = 262)
    public final void onUnzipComplete(String url)
    {
        downloadManager.handleUnzipComplete(url);
    }

    @MessageHandler(message = 259)
    public final void onDownloadErrorRetry(String url, long errorCode)
    {
        // Error code 33 is dropped here and in onDownloadError; every other code reaches
        // handleDownloadError.
        if (errorCode != 33L)
            downloadManager.handleDownloadError(url, errorCode);
    }

    @MessageHandler(message = 264)
    public final void onDownloadError(String url, long errorCode)
    {
        if (errorCode != 33L)
            downloadManager.handleDownloadError(url, errorCode);
    }
}
