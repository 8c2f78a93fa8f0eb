/*
 * Mirrors the stored ring-info table into RingCenterActivity. Message 9 delivers the full list of
 * stored rings, from which the activity's download, task and downloaded-ring lists are rebuilt and
 * fed to the adapter. Messages 8, 10, 11 and 12 report a single save, delete, status or path
 * change. Each of them answers by querying the whole table again with queryRingInfos(null) instead
 * of editing the lists in place, and their arguments are used only for logging.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.db.DbManager;
import com.welvavan.db.RingInfoDb;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.ring.RingDbInfo;

import java.util.List;

final class RingCenterDownloadDataHandler extends CallbackHandler {
    RingCenterDownloadDataHandler(RingCenterActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 9)
    public final void onRecvDownloadInfo(boolean succ, List<RingDbInfo> datas, Object userdata) {
        // A failed or null result leaves the current lists as they are.
        if (succ == true && datas != null) {
            Logger.debug(activity, "onRecvDownloadInfo data = " + datas);
            // downloadedRings is appended to below, so it must be cleared first or each reply
            // would add duplicates. ringTasks and ringDownloads are replaced outright a few lines
            // later.
            activity.downloadedRings.clear();
            activity.ringTasks.clear();
            activity.ringDownloads.clear();
            activity.ringDownloads = datas;
            // Tasks are derived from the new list, so ringDownloads must be assigned before this
            // call.
            activity.ringTasks = activity.getRingTasks(activity.ringDownloads);
            activity.adapter.updateDownloadData(activity.ringTasks, activity.ringDownloads, true);

            for (RingDbInfo item : activity.ringDownloads) {
                activity.downloadedRings.add(RingDbInfo.getRingInfo(item));
            }
            // resetPlayState returns the list to keep, which replaces the one just built before it
            // reaches the adapter along with the unchanged favorites.
            activity.downloadedRings = activity.resetPlayState(activity.downloadedRings);
            activity.adapter.updateData(activity.favoriteRings, activity.downloadedRings, true);

        }
        activity.updateNoticeVisibility();
    }

    @EventNotifyCenter.MessageHandler(message = 10)
    public final void onRecvDelDownloadInfo(boolean succ, int rId, Object userdata) {
        ((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(null);
    }

    @EventNotifyCenter.MessageHandler(message = 8)
    public final void onRecvSaveInfo(boolean succ, RingDbInfo ringDbInfo, Object userdata) {
        ((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(null);
    }

    @EventNotifyCenter.MessageHandler(message = 11)
    public final void onRecvUpdateDownloadStatus(boolean succ, int rId, int status, Object userdata) {
        ((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(null);
    }

    @EventNotifyCenter.MessageHandler(message = 12)
    public final void onRecvUpdatePath(boolean succ, int rId, String filepath, Object userdata) {
        Logger.verbose(activity, "onRecvUpdatePath succ = " + succ + ", id = " + rId + ", filepath = " + filepath);
        ((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(null);
    }

    final RingCenterActivity activity;
}
