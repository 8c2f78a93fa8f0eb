/*
 * Rebuilds the ring download list when a ring query result arrives (message 9). Messages 8, 10, 11
 * and 12 each call queryRingInfos(null) again rather than editing the list. The result fills three
 * fragment collections: ringItems holds the raw rows, taskList is derived by getTaskInfos, and
 * ringInfos holds one RingInfo per row with its play state reset. The adapter receives
 * updateDownloadData first and then updateData.
 */
package com.welvavan.ui.download;

import android.view.View;

import com.welvavan.db.DbManager;
import com.welvavan.db.RingInfoDb;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.area.ring.RingDbInfo;

import java.util.List;

final class RingDownloadInfoHandler extends CallbackHandler {

    /**
     * The fragment whose ringInfos, taskList, ringItems, ringAdapter and emptyView this handler
     * clears and replaces. It is set once at construction.
     */
    final RingDownloadFragment ringFragment;

    RingDownloadInfoHandler(RingDownloadFragment fragment) {
        this.ringFragment = fragment;
    }

    /**
     * A failed read changes nothing. An empty list empties the old lists and the adapter, shows
     * the empty view and returns.
     */
    @MessageHandler(message = 9)
    public void onRecvDownloadInfo(boolean succ, List<RingDbInfo> data, Object userdata) {
        Logger.debug("RingDownloadFragment", "onRecvDownloadInfo data = " + data);
        if (succ) {
            if (CollectionUtils.isEmpty(data)) {
                // The three lists are cleared in place, then handed to the adapter in that empty
                // state, so the adapter shows no rows.
                this.ringFragment.ringInfos.clear();
                this.ringFragment.taskList.clear();
                this.ringFragment.ringItems.clear();
                this.ringFragment.ringAdapter.updateDownloadData(this.ringFragment.taskList, this.ringFragment.ringItems, true);
                this.ringFragment.ringAdapter.updateData(null, this.ringFragment.ringInfos, true);
                this.ringFragment.emptyView.setVisibility(View.VISIBLE);
                this.ringFragment.updateEmptyState();
                return;
            }
            this.ringFragment.emptyView.setVisibility(View.GONE);
            // The old lists are emptied in place first. After that, ringItems and taskList point
            // at new lists, while ringInfos keeps the same list object and is refilled below.
            this.ringFragment.ringInfos.clear();
            this.ringFragment.taskList.clear();
            this.ringFragment.ringItems.clear();
            this.ringFragment.ringItems = data;
            this.ringFragment.taskList = this.ringFragment.getTaskInfos(this.ringFragment.ringItems);
            // Rows are set from the task list first. The ring infos are rebuilt with their play state cleared
            // afterwards, then handed to the adapter.
            this.ringFragment.ringAdapter.updateDownloadData(this.ringFragment.taskList, this.ringFragment.ringItems, true);
            // Rows are converted in order, so ringInfos lines up index for index with ringItems.
            for (RingDbInfo info : this.ringFragment.ringItems) {
                this.ringFragment.ringInfos.add(RingDbInfo.getRingInfo(info));
            }
            // The list returned by resetPlayState replaces the field, so later readers see the
            // reset list.
            this.ringFragment.ringInfos = this.ringFragment.resetPlayState(this.ringFragment.ringInfos);
            this.ringFragment.ringAdapter.updateData(null, this.ringFragment.ringInfos, true);
            this.ringFragment.updateEmptyState();
        }
    }

    /**
     * Messages 10, 8, 11 and 12 each trigger a full ring re-query with a null argument. Only
     * message 12 reads its arguments, and only to log them.
     */
    @MessageHandler(message = 10)
    public void onRecvDelDownloadInfo(boolean succ, int id, Object userdata) {
        ((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(null);
    }

    @MessageHandler(message = 8)
    public void onRecvSaveInfo(boolean succ, RingDbInfo data, Object userdata) {
        ((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(null);
    }

    @MessageHandler(message = 11)
    public void onRecvUpdateDownloadStatus(boolean succ, int id, int state, Object userdata) {
        ((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(null);
    }

    @MessageHandler(message = 12)
    public void onRecvUpdatePath(boolean succ, int id, String filePath, Object userdata) {
        Logger.info("RingDownloadFragment", "onRecvUpdatePath succ = " + succ + ", id = " + id + ", filepath = " + filePath);
        ((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(null);
    }
}
