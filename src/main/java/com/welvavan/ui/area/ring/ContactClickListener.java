/*
 * Contact entry of the ring "more" popup, which reads the adapter and ring from the
 * MoreClickListener that built it. A finished download opens the contact picker through
 * AppNavigator with the file path and ring. A finished download means a record is present, the
 * task is SUCC and the file exists. An unfinished task shows a wait toast. A missing record or
 * task sets flag 4096 and starts a download.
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

final class ContactClickListener implements View.OnClickListener
{
  final MoreClickListener parent;

  ContactClickListener(MoreClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
	final RingListItemAdapter adapter = this.parent.adapter;
	RingInfo ringInfo = this.parent.item;
	// ringType is fixed here, so only the contact branch below can run.
	String ringType = "联系人铃声";
	// Both the database row and the task looked up by URL and type 20 must exist; if either is
	// missing, the ring is downloaded again.
	if ((DownloadDbHelper2.getInstance().findByUrl(ringInfo.downUrl)) != null) {
		ResTaskInfo ti = ResTaskManager.getInstance().getTaskInfo(ringInfo.downUrl, 20);
		if (ti != null) {
			File f = new File(ti.dir, ti.fileName);
			String filePath = f.getAbsolutePath();
			if (ti.state == ResTaskInfo.State.SUCC.ordinal() && f.exists()) {
				if (ringType.equals("来电铃声"))
					RingtoneHelper.getInstance().setRingtone(adapter.activity, filePath);
				else if (ringType.equals("短信铃声"))
					RingtoneHelper.getInstance().setNotificationSound(adapter.activity, filePath);
				else if (ringType.equals("闹钟铃声"))
					RingtoneHelper.getInstance().setAlarmSound(adapter.activity, filePath);
				else if (ringType.equals("联系人铃声"))
					AppNavigator.openRingContacts(adapter.activity, filePath, ringInfo);
			} else {
				Toast.makeText(adapter.activity, "请等待文件下载完成之后再设置！", Toast.LENGTH_SHORT).show();
			}
		} else {
			ringInfo.flag = 4096;
			RingListItemAdapter.startDownload(ringInfo);
		}
	} else {
		ringInfo.flag = 4096;
		RingListItemAdapter.startDownload(ringInfo);
	}
	// Runs after every branch, including the toast, so the popup closes whatever the outcome.
	this.parent.adapter.dismissPopup();
  }
}
