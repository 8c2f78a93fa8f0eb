/*
 * Handles resource-task events for RingCenterActivity. On message 258 it finds the ring row and
 * the resource task for the URL. It then applies the finished file according to the ring's flag,
 * or, when the task did not succeed or the file is missing, deletes the row, task, download record
 * and file. After either path, and even when no task is found, it redraws the adapter. Prepare,
 * waiting, the unzip stages and download complete only redraw the list when an adapter exists.
 */
package com.welvavan.ui.area.ring;

import android.widget.Toast;

import com.welvavan.AppNavigator;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.audio.RingtoneHelper;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;

final class RingCenterTaskHandler extends CallbackHandler {
    RingCenterTaskHandler(RingCenterActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onFinish(String url) {
        RingDbInfo dbInfo = DownloadDbHelper2.getInstance().findByUrl(url);
        // The ring supplies the flag in the success branch and the id used to delete the row in
        // the failure branch.
        RingInfo ring = RingDbInfo.getRingInfo(dbInfo);
        ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(url, 20);
        if (null != taskInfo) {
            File ringfile = new File(taskInfo.dir, taskInfo.fileName);
            String file = ringfile.getAbsolutePath();
            // A SUCC state with no file on disk counts as a failure, so the cleanup branch runs.
            if (taskInfo.state == ResTaskInfo.State.SUCC.ordinal() && ringfile.exists()) {
                // the ring's flag tells what to do with the downloaded file
                if (ring.flag == 0) {
                    Toast.makeText(activity.activity, "铃声下载完成！", Toast.LENGTH_SHORT).show();
                } else if (ring.flag == 1) {
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setRingtone(activity.activity, file);
                } else if (ring.flag == 16) {
                    Logger.debug(this, "ringnewfragment0908ioiyhkuigkjiug3");
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setNotificationSound(activity.activity, file);
                } else if (ring.flag == 256) {
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setAlarmSound(activity.activity, file);
                } else if (ring.flag == 4096) {
                    // Flag 4096 opens the contacts screen with a path built from the
                    // DownloadManager record for dbInfo.downUrl, not from the task's dir and
                    // fileName.
                    DownloadRecord downloadsrecord = DownloadManager.getInstance().getRecord(dbInfo.downUrl);
                    String fil = new File(downloadsrecord.dir, downloadsrecord.name).getAbsolutePath();
                    AppNavigator.openRingContacts(activity.activity, fil, ring);
                }
            } else {
                // Cleanup removes the DB row by ring id, the task, the download record by URL and
                // any file present, in that order, so no stored state for this URL remains.
                Logger.error(this, "download ring error!");
                Toast.makeText(activity.activity, "设置失败,请重试！", Toast.LENGTH_SHORT).show();
                DownloadDbHelper2.getInstance().deleteById(ring.id);
                ResTaskManager.getInstance().deleteTask(taskInfo);
                DownloadManager.getInstance().removeRecord(url);
                if (ringfile.exists()) {
                    ringfile.delete();
                }
            }
        }

        // Runs whether or not a task was found, so the list reflects the finished, failed or
        // cleaned-up state.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onTaskPrepare(String url) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onTaskWaiting(String url) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadErrorRetry(String url, long time) {
        ;
    }

    @EventNotifyCenter.MessageHandler(message = 260)
    public final void onUnzipStart(String url) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onUnzipProgress(String url) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 262)
    public final void onUnzipComplete(String url) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 263)
    public final void onDownloadComplete(String url) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    final RingCenterActivity activity;
}
