package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.framework.AppContext;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.volley.download.DownloadRecord;

final class DownloadDialogClickListener implements View.OnClickListener {
	final DownloadDialog dialog;
	final String url;
	
    DownloadDialogClickListener(DownloadDialog dialog, String url) {
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// The task takes this listener's url and the dialog's download url, and is saved under the
		// download directory.
		ResTaskInfo taskInfo = ResTaskInfoFactory.create();
		taskInfo.url = url;
		taskInfo.downloadUrl = dialog.url;
		taskInfo.dir = StoragePathManager.getInstance().getDownloadDir();
		ResTaskManager.getInstance().addTask(taskInfo);

		// The record is read before removeRecord below, so the delayed runnable still has its dir
		// and name.
		DownloadRecord record = DownloadManager.getInstance().getRecord(dialog.url);
        // Deletion of the old file waits 1000 ms on the app handler.
        AppContext.getInstance().getHandler().postDelayed(new DownloadDialogDeleteRunnable(this, record), 1000);
		
		DownloadManager.getInstance().removeRecord(taskInfo.downloadUrl);
	}
}
