/*
 * When run, deletes the file that a download record names, found by joining the record's dir and
 * name.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.io.File;

final class DownloadDialogDeleteRunnable implements Runnable {
    final DownloadDialogClickListener parent;
    final DownloadRecord record;
    
    DownloadDialogDeleteRunnable(DownloadDialogClickListener parent, DownloadRecord record) {
		this.parent = parent;
		this.record = record;
	}
    
    @Override
    public void run() {
    	// A null record is possible when no record existed for the url at click time; in that case
    	// nothing is deleted.
    	if (record != null) {
            String str = new File(record.dir, record.name).getAbsolutePath();
            if (new File(str).exists()) {
                new File(str).delete();
            }
        }
    }   
}
