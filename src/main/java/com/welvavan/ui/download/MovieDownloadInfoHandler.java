/*
 * Rebuilds the movie download list from download-info query results (message 2) and re-runs the
 * query after other database changes (messages 1, 3, 4, 5). The structure matches the game handler
 * with two differences. An empty result does not return early: it is replaced by an empty list and
 * runs through the same filter, split and empty-state steps. Only SUCC counts as downloaded. Each
 * re-query calls queryDownloadInfos(null) on DbManager.getGameInfoDb().
 */
package com.welvavan.ui.download;

import android.view.View;

import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

final class MovieDownloadInfoHandler extends CallbackHandler {

    /**
     * The fragment whose emptyView, movieInfos, taskList and adapter are overwritten. It is set
     * once at construction.
     */
    final MovieDownloadFragment movieFragment;

    MovieDownloadInfoHandler(MovieDownloadFragment fragment) {
        this.movieFragment = fragment;
    }

    /**
     * A failed read changes nothing. An empty list shows the empty view and clears taskList and
     * the adapter.
     */
    @MessageHandler(message = 2)
    public void onRecvDownloadInfo(boolean succ, List<DownloadInfo> data, Object userdata) {
        Logger.debug(this.movieFragment.getActivity(), "onRecvDownloadInfo data = " + data);
        if (succ) {
            if (CollectionUtils.isEmpty(data)) {
                // A null or empty result becomes a fresh list, so getTaskInfos, filterMovieTasks
                // and the adapter all receive a non-null list.
                data = new ArrayList<DownloadInfo>();
                this.movieFragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.movieFragment.emptyView.setVisibility(View.GONE);
            }
            this.movieFragment.movieInfos = data;
            this.movieFragment.taskList = this.movieFragment.getTaskInfos(data);
            // Only the movie tasks are kept before the split into the two sections.
            this.movieFragment.taskList = this.movieFragment.filterMovieTasks(this.movieFragment.taskList);
            
            List<ResTaskInfo> downloadingList = new ArrayList<ResTaskInfo>();
            List<ResTaskInfo> downloadedList = new ArrayList<ResTaskInfo>();
            for (ResTaskInfo downloadTaskInfo : this.movieFragment.taskList) {
                // Only SUCC goes to downloadedList. A task in any UNZIP_* state lands in
                // downloadingList.
                if (downloadTaskInfo.state == ResTaskInfo.State.SUCC.ordinal()) {
                    downloadedList.add(downloadTaskInfo);
                } else {
                    downloadingList.add(downloadTaskInfo);
                }
            }
            // The adapter gets the unfiltered data, while the sections hold only the filtered
            // movie tasks.
            this.movieFragment.adapter.setDownloadInfos(data);
            this.movieFragment.adapter.setTaskSections(downloadingList, downloadedList, true);
            // Unlike the game handler, this runs on the empty path too, because nothing returns
            // early here.
            this.movieFragment.updateEmptyState();
            this.movieFragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Messages 3, 1, 4 and 5 each re-run the full query with a null argument. Only message 5 reads
     * its arguments, and only to log them.
     */
    @MessageHandler(message = 3)
    public void onRecvDownloadInfo(boolean succ, long appId, Object userdata) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }

    @MessageHandler(message = 1)
    public void onRecvSaveInfo(boolean succ, DownloadInfo data, Object userdata) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }

    @MessageHandler(message = 4)
    public void onRecvUpdateDownloadStatus(boolean succ, long appId, int state, Object userdata) {
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }

    @MessageHandler(message = 5)
    public void onRecvUpdatePath(boolean succ, long appId, String filePath, Object userdata) {
        Logger.info(this.movieFragment.getActivity(), "onRecvUpdatePath succ = " + succ + ", appid = " + appId + ", filepath = " + filePath);
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }
}
