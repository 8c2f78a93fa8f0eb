/*
 * Handles a tap on a ring row's select button. It checks whether the ring's download has finished.
 * If so, it applies the downloaded file as one of three sounds, chosen by the stored ringType.
 * Otherwise it queues a download task, saves the ring's database record and shows a toast.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.Toast;

import com.welvavan.audio.RingtoneHelper;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;

final class DownloadClickListener implements android.view.View.OnClickListener {
	
    final RingListAdapter adapter;
    final RingInfo ring;

    DownloadClickListener(RingListAdapter adapterr, RingInfo ringInfo) {
        adapter = adapterr;
        ring = ringInfo;
    }

    public final void onClick(View view1) {
    	
	    // Only the apply branch reads ringType. There, it picks which of the three RingtoneHelper
	    // setters runs.
	    String ringType = StoragePathManager.getInstance().getString("ringType");
	    boolean isHaveView = false;
	    // A ring counts as downloaded only if all of these pass: a database record exists for its
	    // URL, a task exists with type code 20, that task's state is SUCC, and its file exists on
	    // disk. If the file was deleted, the code falls through to a fresh download.
	    if (DownloadDbHelper2.getInstance().findByUrl(ring.downUrl) != null) {
	        ResTaskInfo restaskinfo = ResTaskManager.getInstance().getTaskInfo(ring.downUrl, 20);
	            if (restaskinfo != null) {
	                File file = new File(restaskinfo.dir, restaskinfo.fileName);
	                if (restaskinfo.state == ResTaskInfo.State.SUCC.ordinal() && file.exists()) {
	                    isHaveView = true;
	                }
	            }
	        }
	        if (!isHaveView) {
	            // flag is reset to 0 before the ring is converted, so the saved record carries
	            // that value.
	            ring.flag = 0;
	            RingDbInfo dbInfo = RingDbInfo.getDbInfo(ring);
	            ResTaskInfo info = ResTaskInfoFactory.create();
	            info.url = ring.downUrl;
	            // This is the same type code 20 used by every getTaskInfo lookup. The new task is
	            // therefore found later, both here and by RingListAdapter when it shows progress.
	            info.type = 20;
	            info.dir = StoragePathManager.getInstance().getDownloadDir();
	            info.fileName = ring.name;
	            ResTaskManager.getInstance().addTask(info);
	            DownloadDbHelper2.getInstance().save(dbInfo);
	            Toast.makeText(adapter.activity, "铃声下载中!", Toast.LENGTH_SHORT).show();
	        } else {
	            // The path is built again from the task's dir and fileName, which is the same file
	            // checked for existence above.
	            String filePath = null;
	            if (DownloadDbHelper2.getInstance().findByUrl(ring.downUrl) != null) {
	              ResTaskInfo restaskinfo = ResTaskManager.getInstance().getTaskInfo(ring.downUrl, 20);
	              if (restaskinfo != null) {
	                  File file = new File(restaskinfo.dir, restaskinfo.fileName);
	                  filePath = file.getAbsolutePath();
	              } 
	          }
	          // Any ringType other than these three values leaves every sound unchanged.
	          if (ringType.equals("来电铃声")) {
	              RingtoneHelper.getInstance().setRingtone(adapter.activity, filePath);
	          } else if (ringType.equals("短信铃声")) {
	              RingtoneHelper.getInstance().setNotificationSound(adapter.activity, filePath);
	          } else if (ringType.equals("闹钟铃声")) {
	              RingtoneHelper.getInstance().setAlarmSound(adapter.activity, filePath);
	          }
	        }
	}
}
