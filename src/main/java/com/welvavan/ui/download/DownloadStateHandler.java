/*
 * Turns a finished list of download records into per-tab task counts for DownloadMgrActivity. Each
 * record is mapped to its task through ResTaskManager by URL and file type, and records without a
 * task are dropped. Tasks in the success state or any unzip state are left out as done. The rest
 * go to the movie list for types 1 and 2 and to the game list otherwise. The titles of tabs 0 and
 * 1 then show the counts, and the ring tab is not touched.
 */
package com.welvavan.ui.download;

import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.GameInfo;

import java.util.ArrayList;
import java.util.List;

final class DownloadStateHandler extends CallbackHandler
{
    final DownloadMgrActivity activity;

    DownloadStateHandler(DownloadMgrActivity activity) {
        this.activity = activity;
    }

    @MessageHandler(message= 2)
    public final void onRecvDownloadInfo(boolean isFinished, List<DownloadInfo> data, Object receiver)
    {
        Logger.debug(activity.activity, "onRecvDownloadInfo data = " + data);
        // Partial results are ignored, so the lists are rebuilt only from a complete result.
        if (!isFinished)
            return;

        // store download info
        activity.allTasks.clear();
        activity.gameTasks.clear();
        activity.movieTasks.clear();

        List<ResTaskInfo> list = new ArrayList<>();
        GameInfo gameInfo;
        for (DownloadInfo info : data) {

            // 获取应用信息及任务信息
            gameInfo = DownloadInfo.getInfo(info);
            ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(
                    gameInfo.downloadingUrl,
                    gameInfo.downFileType);

            // A record with no live task adds nothing to any count.
            if (taskInfo == null) {
                continue;
            }

            list.add(taskInfo);
        }

        activity.allTasks = list;

        List<ResTaskInfo> downloadTasks = new ArrayList<>();

        for (ResTaskInfo taskInfo : activity.allTasks) {

            // A task counts as pending unless it is in SUCC or one of the five UNZIP states. For
            // example, a task that has finished downloading and is now unzipping is not counted.
            if ((taskInfo.state != ResTaskInfo.State.SUCC.ordinal()) &&
                    (taskInfo.state != ResTaskInfo.State.UNZIP_NOT_START.ordinal()) &&
                    (taskInfo.state != ResTaskInfo.State.UNZIP_START.ordinal()) &&
                    (taskInfo.state != ResTaskInfo.State.UNZIP_PROGRESSING.ordinal()) &&
                    (taskInfo.state != ResTaskInfo.State.UNZIP_COMPLETE.ordinal()) &&
                    (taskInfo.state != ResTaskInfo.State.UNZIP_PERROR.ordinal()))
                downloadTasks.add(taskInfo);
        }

        // 得到当前的任务项
        for (ResTaskInfo taskInfo : downloadTasks)
        {
            // types 1 and 2 belong to the movie tab
            if ((taskInfo.type == 1) || (taskInfo.type == 2))
                activity.movieTasks.add(taskInfo);
            else
            activity.gameTasks.add(taskInfo);
        }
        // Example: three pending game tasks give "游戏(3)", and none give the plain "游戏", so an old
        // count is removed.
        if (CollectionUtils.isEmpty(activity.gameTasks)) {
            activity.tabStrip.updateTab(0, "游戏");
        }
        else {
            activity.tabStrip.updateTab(0, "游戏" + "(" + activity.gameTasks.size() + ")");
        }

        if (CollectionUtils.isEmpty(activity.movieTasks)) {
            activity.tabStrip.updateTab(1, "电影");
        }
        else {
            activity.tabStrip.updateTab(1, "电影" + "(" + activity.movieTasks.size() + ")");
        }
    }
}
