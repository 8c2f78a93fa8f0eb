/*
 * Reacts to finished ring downloads for RingCatListActivity. On message 258 it looks up the ring's
 * stored row and its resource task by URL. It then either applies the downloaded file according to
 * the ring's flag, or, when the task did not succeed or the file is absent, removes every stored
 * record of the download. Both lookups must return non-null, otherwise nothing happens. The
 * activity's own activity field is the context for every toast, sound change and contacts screen.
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

final class RingCatListDownloadHandler extends CallbackHandler {

    RingCatListDownloadHandler(RingCatListActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onFinish(String url) {
        // A URL with no stored ring row ends the handler here, before the task lookup is made.
        RingDbInfo dbInfo = DownloadDbHelper2.getInstance().findByUrl(url);
        if (dbInfo != null) {
            RingInfo ring = RingDbInfo.getRingInfo(dbInfo);
            ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(url, 20);
            if (null != taskInfo) {
                File ringfile = new File(taskInfo.dir, taskInfo.fileName);
                String file = ringfile.getAbsolutePath();
                // Success needs both the task state equal to SUCC's ordinal and the file present
                // on disk. A SUCC task whose file has been removed takes the cleanup branch
                // instead.
                if (taskInfo.state == ResTaskInfo.State.SUCC.ordinal() && ringfile.exists()) {
                    // the ring's flag tells what to do with the downloaded file
                    if (ring.flag == 0) {
                        Toast.makeText(activity.activity, "铃声下载完成！", Toast.LENGTH_SHORT).show();
                    } else if (ring.flag == 1) {
                        RingtoneHelper.getInstance();
                        RingtoneHelper.setRingtone(activity.activity, file);
                    } else if (ring.flag == 16) {
                        Logger.debug(this, "ringnewfragment0908ioiyhkuigkjiug1");
                        RingtoneHelper.getInstance();
                        RingtoneHelper.setNotificationSound(activity.activity, file);
                    } else if (ring.flag == 256) {
                        RingtoneHelper.getInstance();
                        RingtoneHelper.setAlarmSound(activity.activity, file);
                    } else if (ring.flag == 4096) {
                        // Only this branch builds the path from the DownloadManager record for
                        // dbInfo.downUrl rather than from the task's dir and fileName. Flag values
                        // other than 0, 1, 16, 256 and 4096 leave the file unapplied.
                        DownloadRecord downloadsrecord = DownloadManager.getInstance().getRecord(dbInfo.downUrl);
                        String fil = new File(downloadsrecord.dir, downloadsrecord.name).getAbsolutePath();
                        AppNavigator.openRingContacts(activity.activity, fil, ring);
                    }

                } else {
                    // Cleanup removes the DB row by ring id, then the task, then the download
                    // record by URL, then the file if present, so no stored state for this URL
                    // remains.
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
        }
    }

    /**
     * Owning activity, read on every event to reach the context it holds.
     */
    final RingCatListActivity activity;
}
