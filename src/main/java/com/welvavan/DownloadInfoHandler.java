/*
 * Removes a download task from the DownloadManager when a download info message arrives for an app
 * id.
 */
package com.welvavan;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.GameInfo;

import java.util.Iterator;
import java.util.Map;

final class DownloadInfoHandler extends CallbackHandler
{
    final DownloadManager downloadManager;

    DownloadInfoHandler(DownloadManager manager)
    {
        downloadManager = manager;
    }

    @MessageHandler(message = 3)
    public final void onRecvDownloadInfo(boolean succ, long appID, Object obj)
    {
        // Scans mGameInfos for an entry whose GameInfo appid equals appID and removes the task
        // under that entry's key. The loop ends at the first match, so at most one task is
        // removed, and nothing happens when none match.
        Iterator iterator = downloadManager.mGameInfos.entrySet().iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            Map.Entry entry = (Map.Entry)iterator.next();
            if (((GameInfo)entry.getValue()).appid == appID)
            {
                downloadManager.removeTask((String)entry.getKey());
                break;
            }
        }
        while (true);
    }
}
