/*
 * Rebuilds the game download list whenever a download-info query result arrives, and re-runs that
 * query after any other database change. Message 2 carries the query result. It overwrites the
 * fragment's gameInfos and taskList, feeds the adapter, sets the empty view and redraws the list.
 * Messages 1, 3, 4 and 5 each call queryDownloadInfos(null) again rather than editing the list, so
 * only the message-2 handler ever touches the fragment's list state. Within that handler the order
 * matters: getTaskInfos, then filterGameTasks, then the split into the downloading and downloaded
 * sections.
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

final class GameDownloadInfoHandler extends CallbackHandler {

    /**
     * The fragment whose emptyView, gameInfos, taskList and adapter this handler reads and
     * overwrites. It is set once at construction.
     */
    final GameDownloadFragment gameFragment;

    GameDownloadInfoHandler(GameDownloadFragment fragment) {
        this.gameFragment = fragment;
    }

    /**
     * A failed read changes nothing. An empty list shows the empty view, clears taskList and the
     * adapter, and returns early.
     */
    @MessageHandler(message = 2)
    public void onRecvDownloadInfo(boolean succ, List<DownloadInfo> data, Object userdata) {
        // Logs before the succ check, so failed reads are logged as well, with the list printed
        // through its toString.
        Logger.debug(this.gameFragment.getActivity(), "onRecvDownloadInfo data = " + data);
        if (succ) {
            if (CollectionUtils.isEmpty(data)) {
                this.gameFragment.emptyView.setVisibility(View.VISIBLE);
                // One fresh empty list is shared by gameInfos, getTaskInfos and the adapter, so
                // all three hold the same empty list.
                List<DownloadInfo> none = new ArrayList<DownloadInfo>();
                this.gameFragment.gameInfos = none;
                this.gameFragment.taskList = this.gameFragment.getTaskInfos(none);
                this.gameFragment.adapter.setDownloadInfos(none);
                this.gameFragment.adapter.setTaskSections(new ArrayList<ResTaskInfo>(), new ArrayList<ResTaskInfo>(), true);
                this.gameFragment.adapter.notifyDataSetChanged();
                // Returning here skips filterGameTasks, the section split and updateEmptyState. On
                // this path taskList comes straight from getTaskInfos.
                return;
            }
            this.gameFragment.emptyView.setVisibility(View.GONE);
            this.gameFragment.gameInfos = data;
            this.gameFragment.taskList = this.gameFragment.getTaskInfos(data);
            // Only the game tasks are kept before the split into the two sections.
            this.gameFragment.taskList = this.gameFragment.filterGameTasks(this.gameFragment.taskList);
            
            List<ResTaskInfo> downloadingList = new ArrayList<ResTaskInfo>();
            List<ResTaskInfo> downloadedList = new ArrayList<ResTaskInfo>();
            for (ResTaskInfo info : this.gameFragment.taskList) {
                // A task counts as downloaded when its state is SUCC or one of the five UNZIP_*
                // states, UNZIP_PERROR included. For example, a task still unzipping goes to
                // downloadedList, and a task in any other state goes to downloadingList.
                if (info.state == ResTaskInfo.State.SUCC.ordinal() || info.state == ResTaskInfo.State.UNZIP_NOT_START.ordinal() || info.state == ResTaskInfo.State.UNZIP_START.ordinal() || info.state == ResTaskInfo.State.UNZIP_PROGRESSING.ordinal() || info.state == ResTaskInfo.State.UNZIP_COMPLETE.ordinal() || info.state == ResTaskInfo.State.UNZIP_PERROR.ordinal()) {
                    downloadedList.add(info);
                } else {
                    downloadingList.add(info);
                }
            }
            // The adapter gets the unfiltered data, while the two sections hold only the filtered
            // game tasks.
            this.gameFragment.adapter.setDownloadInfos(data);
            this.gameFragment.adapter.setTaskSections(downloadingList, downloadedList, true);
            this.gameFragment.updateEmptyState();
            // Notifying comes last, so the list redraws once, after every setter has run.
            this.gameFragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Messages 3, 1, 4 and 5 all trigger the same full re-query with a null argument. Their own
     * arguments are not read, except that message 5 logs them.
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
        Logger.info(this.gameFragment.getActivity(), "onRecvUpdatePath succ = " + succ + ", appid = " + appId + ", filepath = " + filePath);
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }
}
