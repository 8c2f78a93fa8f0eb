/*
 * Download entry of the ring "more" popup. flag becomes true only when the ring has a download
 * record, a task of type 20 in state SUCC and an existing file. A finished ring gets a toast
 * saying it was already downloaded, and the popup stays open. Otherwise the ring's flag is reset
 * to 0, a download starts and the popup closes.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.Toast;

import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.module.area.ring.RingInfo;

import java.io.File;

final class DownloadClickListener2 implements View.OnClickListener
{
  final MoreClickListener parent;

  DownloadClickListener2(MoreClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(View view)
  {
    boolean flag = false;
    RingInfo item = this.parent.item;
    if (DownloadDbHelper2.getInstance().findByUrl(item.downUrl) != null)
    {
       ResTaskInfo ti = ResTaskManager.getInstance().getTaskInfo(item.downUrl, 20);
       if(ti != null){
		   File resFile = new File(ti.dir, ti.fileName);
           if ((ti.state == ResTaskInfo.State.SUCC.ordinal()) && resFile.exists())
             flag = true;
       }
    }
    
	if (flag) {
		Toast.makeText(this.parent.adapter.activity, "已下载过该铃声！", Toast.LENGTH_SHORT).show();
	} else {
		item.flag = 0;
		RingListItemAdapter.startDownload(item);
		this.parent.adapter.dismissPopup();
	}
    
  }
}
