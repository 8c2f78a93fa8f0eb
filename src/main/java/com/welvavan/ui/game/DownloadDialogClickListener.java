/*
 * On click, cancels a dialog's download. It builds a task description in the download directory
 * and asks ResTaskManager to delete it. It then schedules deletion of the downloaded file on the
 * app handler and removes the download record.
 */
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
		// Cancels the download: the task of the dialog's download url is dropped, then its record
		// and its file under the download directory.
		ResTaskInfo taskInfo = ResTaskInfoFactory.create();
		taskInfo.fileName = url;
		taskInfo.url = dialog.url;
		taskInfo.dir = StoragePathManager.getInstance().getDownloadDir();
		ResTaskManager.getInstance().deleteTask(taskInfo);

		// The record is read before removeRecord runs, so the delayed runnable still has the
		// record's directory and name after the record is gone.
		DownloadRecord record = DownloadManager.getInstance().getRecord(dialog.url);
        // The file is deleted 1000 ms later on the app handler. If no record existed, a null
        // record is passed.
        AppContext.getInstance().getHandler().postDelayed(new DownloadDialogDeleteRunnable(this, record), 1000);
		
		DownloadManager.getInstance().removeRecord(taskInfo.url);
	}
}
