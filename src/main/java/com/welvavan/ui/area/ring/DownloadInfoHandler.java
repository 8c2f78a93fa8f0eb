/*
 * Receives database callbacks for a RingDownFragment; the number in each MessageHandler annotation
 * selects the handler. Message 9 carries the downloaded-ring records. Its handler converts them to
 * RingInfo, resets their play state and refills the fragment's adapter with the fragment's
 * favourite list followed by the downloaded list. Messages 10, 8, 11 and 12 ignore their arguments
 * apart from logging. Each of them only calls queryRingInfos(null) on RingInfoDb again.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.db.DbManager;
import com.welvavan.db.RingInfoDb;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;

import java.util.List;

final class DownloadInfoHandler extends CallbackHandler {
    final RingDownFragment fragment;

    DownloadInfoHandler(RingDownFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 9)
    public void onRecvDownloadInfo(boolean success, List<RingDbInfo> data, Object param) {
        if (success) {
            // A failed or null result leaves the current downloaded list unchanged.
            if (data != null) {
                // The notice shows only when both lists are empty. For example, 0 downloads with 3
                // favourites keeps it GONE.
                fragment.noticeView.setVisibility(data.isEmpty() && fragment.ringList.isEmpty() ? View.VISIBLE : View.GONE);
                Logger.info(this, "onRecvDownloadInfo data = " + data);
                // recentList is emptied and rebuilt with one RingInfo per record, in the order the
                // records arrive.
                fragment.recentList.clear();
                // The fragment keeps the received list itself as ringDownloads.
                fragment.ringDownloads = data;
                RingInfo ringInfo;
                for (RingDbInfo ring : fragment.ringDownloads) {
                    ringInfo = RingDbInfo.getRingInfo(ring);
                    fragment.recentList.add(ringInfo);
                }
                // The list with its play state reset replaces recentList before the adapter is
                // refilled.
                fragment.recentList = fragment.resetPlayState(fragment.recentList);
                // setData rebuilds the adapter's rows from both lists, and notifyDataSetChanged
                // then redraws them.
                fragment.adapter.setData(fragment.ringList, fragment.recentList, true);
                fragment.adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * This overload shares its name with the message 9 handler and is told apart only by its
     * message number.
     */
    @EventNotifyCenter.MessageHandler(message = 10)
    public void onRecvDownloadInfo(boolean success, int totoal, Object param) {
        RingInfoDb dbRingInfo = (RingInfoDb) DbManager.getRingInfoDb();
        dbRingInfo.queryRingInfos(null);
    }

    @EventNotifyCenter.MessageHandler(message = 8)
    public void onRecvSaveInfo(boolean success, RingDbInfo data, Object param) {
        RingInfoDb dbRingInfo = (RingInfoDb) DbManager.getRingInfoDb();
        dbRingInfo.queryRingInfos(null);
    }

    @EventNotifyCenter.MessageHandler(message = 11)
    public void onRecvUpdateDownloadStatus(boolean success, int id, int glid, Object param) {
        RingInfoDb dbRingInfo = (RingInfoDb) DbManager.getRingInfoDb();
        dbRingInfo.queryRingInfos(null);
    }

    @EventNotifyCenter.MessageHandler(message = 12)
    public void onRecvUpdatePath(boolean success, int id, String filepath, Object param) {
        Logger.debug(this, "onRecvUpdatePath succ = " + success + ", id = " + id + ", filepath = "
                + filepath);
        RingInfoDb dbRingInfo = (RingInfoDb) DbManager.getRingInfoDb();
        dbRingInfo.queryRingInfos(null);
    }
}
