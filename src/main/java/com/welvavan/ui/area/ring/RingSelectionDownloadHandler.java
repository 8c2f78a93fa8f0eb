/*
 * Finishes ring downloads started from RingSelectionActivity. On message 258 it looks up the ring
 * row and the resource task for the URL. A successful task whose file is on disk is applied as
 * ringtone, notification sound or alarm sound, according to the stored ringType string. Any other
 * outcome shows a retry toast and deletes the row, task, download record and file. The activity's
 * hostActivity is the context for every toast and sound change.
 */
package com.welvavan.ui.area.ring;

import android.widget.Toast;

import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.audio.RingtoneHelper;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;

final class RingSelectionDownloadHandler extends CallbackHandler {
    RingSelectionDownloadHandler(RingSelectionActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onFinish(String url) {
        RingDbInfo dbInfo = DownloadDbHelper2.getInstance().findByUrl(url);
        RingInfo ring = RingDbInfo.getRingInfo(dbInfo);
        ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(url, 20);
        if (null != taskInfo) {
            File ringfile = new File(taskInfo.dir, taskInfo.fileName);
            String file = ringfile.getAbsolutePath();
            if (taskInfo.state == ResTaskInfo.State.SUCC.ordinal() && ringfile.exists()) {
                // Flag 0 only adds a completion toast here; unlike the flag switch in the other
                // handlers, it does not stop the sound from being set below.
                if (ring.flag == 0) {
                    Toast.makeText(activity.hostActivity, "铃声下载完成！", Toast.LENGTH_SHORT).show();
                }
                // the stored ring type decides which system sound is replaced
                String selectId = StoragePathManager.getInstance().getString("ringType");
                if ("来电铃声".equals(selectId)) {
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setRingtone(activity.hostActivity, file);
                } else if ("短信铃声".equals(selectId)) {
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setNotificationSound(activity.hostActivity, file);
                } else if ("闹钟铃声".equals(selectId)) {
                    RingtoneHelper.getInstance();
                    RingtoneHelper.setAlarmSound(activity.hostActivity, file);
                }
            } else {
                // Cleanup order is the DB row by ring id, the task, the download record by URL,
                // then the file if it exists.
                Logger.error(this, "download ring error!");
                Toast.makeText(activity.hostActivity, "下载失败,请重试！", Toast.LENGTH_SHORT).show();
                DownloadDbHelper2.getInstance().deleteById(ring.id);
                ResTaskManager.getInstance().deleteTask(taskInfo);
                DownloadManager.getInstance().removeRecord(url);
                if (ringfile.exists()) {
                    ringfile.delete();
                }
            }
        }
    }

    final RingSelectionActivity activity;
}
