/*
 * Applies a ring as the alarm sound when its row's alarm button is tapped, or starts the download
 * that has to happen first. A ring is ready only when its URL has a download-database row, a
 * ResTaskManager task of type 20 exists, the task state is SUCC and the file is still on disk. In
 * that case the file's absolute path goes to RingtoneHelper. A known task that is not ready shows
 * a toast asking the user to wait.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.Toast;

import com.welvavan.AppNavigator;
import com.welvavan.audio.RingtoneHelper;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;

final class AlarmClickListener implements View.OnClickListener
{
  final RingListItemAdapter adapter;
  final RingInfo item;

  AlarmClickListener(RingListItemAdapter adapter, RingInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public void onClick(View view)
  {
    // ringType is fixed, so of the label checks below only setAlarmSound can run.
    String ringType = "闹钟铃声";
    if (DownloadDbHelper2.getInstance().findByUrl(this.item.downUrl) != null)
    {
    	ResTaskInfo ti = ResTaskManager.getInstance().getTaskInfo(
				this.item.downUrl, 20);
		if (ti != null) {
			File resFile = new File(ti.dir, ti.fileName);
			String filePath = resFile.getAbsolutePath();
			if (ti.state == ResTaskInfo.State.SUCC.ordinal() && resFile.exists()) {
				if (ringType.equals("来电铃声"))
					RingtoneHelper.getInstance().setRingtone(this.adapter.activity, filePath);
				else if (ringType.equals("短信铃声"))
					RingtoneHelper.getInstance().setNotificationSound(this.adapter.activity, filePath);
				else if (ringType.equals("闹钟铃声"))
					RingtoneHelper.getInstance().setAlarmSound(this.adapter.activity, filePath);
				else if (ringType.equals("联系人铃声"))
					AppNavigator.openRingContacts(this.adapter.activity, filePath, this.item);
			} else {
				Toast.makeText(this.adapter.activity, "请等待文件下载完成之后再设置！", Toast.LENGTH_SHORT).show();
			}
		}else{
			// With no task, flag 256 is stored on the ring before it is queued, the same as in the
			// no-record branch below.
			this.item.flag = 256;
			RingListItemAdapter.startDownload(this.item);
		}
    }else{
        this.item.flag = 256;
        RingListItemAdapter.startDownload(this.item);
    }
  }
}
