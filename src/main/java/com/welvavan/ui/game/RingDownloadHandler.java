/*
 * Reacts to ring download task events for the ring fragment. When a task finishes, it finds the
 * ring's database record and task info by url and checks that the task succeeded with its file
 * still on disk. It then applies the file according to the ring's flag: a toast, the phone
 * ringtone, the notification sound, the alarm sound, or a hand-off to contact selection. On
 * failure it removes the database row, the task, the download record and the file, so a later
 * attempt starts from nothing. The other events only redraw the list.
 */
package com.welvavan.ui.game;

import android.widget.Toast;

import com.welvavan.AppNavigator;
import com.welvavan.audio.RingtoneHelper;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;

final class RingDownloadHandler extends CallbackHandler {
    final ResourceRingFragment fragment;

    RingDownloadHandler(ResourceRingFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onFinish(String url) {
        // A url with no database record is ignored entirely, including the list refresh at the
        // end.
        RingDbInfo dbInfo = DownloadDbHelper2.getInstance().findByUrl(url);
        if (dbInfo != null) {
            RingInfo ringInfo = RingDbInfo.getRingInfo(dbInfo);
            ResTaskInfo info = ResTaskManager.getInstance().getTaskInfo(url, 20);
            // When no task info exists, nothing is applied or cleaned up, but the list is still
            // refreshed below.
            if (info != null) {
                File file = new File(info.dir, info.fileName);
                String absolutePath = file.getAbsolutePath();
                // Both conditions must hold: a task marked SUCC whose file has since disappeared
                // falls into the cleanup branch.
                if (info.state == ResTaskInfo.State.SUCC.ordinal() && file.exists()) {
                    // the flag tells which kind of ringtone the downloaded file is applied as
                    if (ringInfo.flag == 0) {
                        Toast.makeText(fragment.getActivity(), "铃声下载完成！", Toast.LENGTH_SHORT).show();
                    } else if (ringInfo.flag == 1) {
                        RingtoneHelper.getInstance();
                        // The file is applied through static RingtoneHelper calls, which get the
                        // activity and the absolute path of the task's file.
                        RingtoneHelper.setRingtone(fragment.getActivity(), absolutePath);
                    } else if (ringInfo.flag == 16) {
                        Logger.debug(this, "ringnewfragment0908ioiyhkuigkjiug1");
                        RingtoneHelper.getInstance();
                        RingtoneHelper.setNotificationSound(fragment.getActivity(), absolutePath);
                    } else if (ringInfo.flag == 256) {
                        RingtoneHelper.getInstance();
                        RingtoneHelper.setAlarmSound(fragment.getActivity(), absolutePath);
                    } else if (ringInfo.flag == 4096) {
                        // This branch takes its path from the DownloadManager record for
                        // dbInfo.downUrl, built from the record's dir and name, rather than from
                        // the task's file.
                        DownloadRecord record = DownloadManager.getInstance().getRecord(dbInfo.downUrl);
                        String recordPath = new File(record.dir, record.name).getAbsolutePath();
                        AppNavigator.openRingContacts(fragment.getActivity(), recordPath, ringInfo);
                    }
                } else {
                    Logger.error(this, "download ring error!");
                    Toast.makeText(fragment.getActivity(), "设置失败,请重试！", Toast.LENGTH_SHORT).show();
                    // Cleanup removes, in order, the database row by ring id, the task, the
                    // download record by url, and then the file if it exists.
                    DownloadDbHelper2.getInstance().deleteById(ringInfo.id);
                    ResTaskManager.getInstance().deleteTask(info);
                    DownloadManager.getInstance().removeRecord(url);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            // The refresh runs for every url that has a database record, whether the file was
            // applied, cleaned up, or had no task info.
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
    
    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onTaskPrepare(String url) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
    
    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onTaskWaiting(String url) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
    
    @EventNotifyCenter.MessageHandler(message = 260)
    public final void onUnzipStart(String url) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
    
    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onUnzipProgress(String url) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
    
    @EventNotifyCenter.MessageHandler(message = 262)
    public final void onUnzipComplete(String url) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
    
    @EventNotifyCenter.MessageHandler(message = 263)
    public final void onDownloadComplete(String url) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * The retry message leaves the list unchanged.
     */
    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadErrorRetry(String url, long progress) {
    }
}
