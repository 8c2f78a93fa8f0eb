/*
 * Handles message 258 from the notification center for a download dialog. When the url matches the
 * dialog's url, it dismisses the dialog. If a download record exists, it starts an ACTION_VIEW
 * intent for the record's file with the Android package archive MIME type.
 */
package com.welvavan.ui.game;

import android.content.Intent;
import android.net.Uri;

import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.io.File;

final class DownloadDialogFinishHandler extends CallbackHandler {
	final DownloadDialog dialog;
	
	DownloadDialogFinishHandler(DownloadDialog dialog) {
		this.dialog = dialog;
	}
    
	@MessageHandler(message = 258)
    public void onFinish(String url) {

        // A null dialog url, or a url for another download, leaves the dialog open and starts
        // nothing.
        if (dialog.url != null && dialog.url.equals(url)) {
        	dialog.dismiss();
			DownloadRecord record = DownloadManager.getInstance().getRecord(dialog.url);
            if (record != null) {

				String filePath = new File(record.dir, record.name).getAbsolutePath();
                
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                dialog.startActivity(intent);
            }
        }
    }
}
