/*
 * Reacts to ring download state events. Most handlers only redraw the ring list, and only when the
 * adapter exists. The finish event (258) also applies the result: it looks up the ring row and its
 * task by URL. If the task finished with its file on disk, it acts on the ring's flag. Otherwise
 * it shows a failure toast and removes the row, the task, the download record and the file.
 */
package com.welvavan.ui.download;

import android.widget.Toast;

import com.welvavan.AppNavigator;
import com.welvavan.audio.RingtoneHelper;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;

final class RingDownloadStateHandler extends CallbackHandler {

    final RingDownloadFragment ringFragment;

    RingDownloadStateHandler(RingDownloadFragment fragment) {
        this.ringFragment = fragment;
    }

    @MessageHandler(message = 258)
    public void onFinish(String url) {
        RingInfo info;
        // If the URL has no ring row, nothing happens at all, not even a redraw.
        RingDbInfo ringdbInfo = DownloadDbHelper2.getInstance().findByUrl(url);
        if (ringdbInfo != null) {
            info = RingDbInfo.getRingInfo(ringdbInfo);
            // The task is looked up by URL with the argument 20. If no task is found, no action is
            // taken, but the adapter still redraws.
            ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(url, 20);
            if (taskInfo != null) {
                File file = new File(taskInfo.dir, taskInfo.fileName);
                String path = file.getAbsolutePath();
                // Both conditions are required. For example, a task in state SUCC whose file is
                // missing takes the cleanup branch.
                if (taskInfo.state == ResTaskInfo.State.SUCC.ordinal() && file.exists()) {
                    // Dispatches on flag: 0 shows a toast, 1 sets the ringtone, 16 the
                    // notification sound, 256 the alarm sound, and 0x1000 opens the contacts
                    // screen. Any other value does nothing.
                    if (info.flag == 0) {
                        Toast.makeText(this.ringFragment.getActivity(), "铃声下载完成！", Toast.LENGTH_SHORT).show();
                    } else if (info.flag == 1) {
                        RingtoneHelper.getInstance().setRingtone(this.ringFragment.getActivity(), path);
                    } else if (info.flag == 16) {
                        Logger.debug(this, "ringnewfragment0908ioiyhkuigkjiug3");
                        RingtoneHelper.getInstance().setNotificationSound(this.ringFragment.getActivity(), path);
                    } else if (info.flag == 256) {
                        RingtoneHelper.getInstance().setAlarmSound(this.ringFragment.getActivity(), path);
                    } else if (info.flag == 0x1000) {
                        // This case takes its path from the DownloadManager record for downUrl
                        // rather than from the task's dir and fileName.
                        DownloadRecord record = DownloadManager.getInstance().getRecord(ringdbInfo.downUrl);
                        String fpath = new File(record.dir, record.name).getAbsolutePath();
                        AppNavigator.openRingContacts(this.ringFragment.getActivity(), fpath, info);
                    }
                } else {
                    Logger.error(this, "download ring error!");
                    Toast.makeText(this.ringFragment.getActivity(), "设置失败,请重试！", Toast.LENGTH_SHORT).show();
                    // Cleanup runs in order: the database row by info.id, the task, the download
                    // record by URL, then the file if it is still present.
                    DownloadDbHelper2.getInstance().deleteById(info.id);
                    ResTaskManager.getInstance().deleteTask(taskInfo);
                    DownloadManager.getInstance().removeRecord(url);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            // The redraw happens after both branches, and also when no task was found.
            if (this.ringFragment.ringAdapter != null) {
                this.ringFragment.ringAdapter.notifyDataSetChanged();
            }
        }
    }

    @MessageHandler(message = 256)
    public void onTaskPrepare(String url) {
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 257)
    public void onTaskWaiting(String url) {
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 259)
    public void onDownloadErrorRetry(String key, long totalSize) {
    }

    @MessageHandler(message = 260)
    public void onUnzipStart(String name) {
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 261)
    public void onUnzipProgress(String name) {
        // Unlike the game and movie handlers, unzip progress here notifies the adapter directly,
        // without throttling.
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 262)
    public void onUnzipComplete(String name) {
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 263)
    public void onDownloadComplete(String name) {
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }
}
