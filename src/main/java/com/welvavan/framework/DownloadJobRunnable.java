/*
 * Queued by DownloadManager.start on its three-thread executor; run performs the whole blocking
 * transfer through download, which reports the outcome under DbRecordEvent.
 */
package com.welvavan.framework;

import com.welvavan.framework.base.volley.download.DownloadRecord;

/**
 * Downloads one record's file on an executor thread.
 */
final class DownloadJobRunnable implements Runnable {
    final DownloadManager manager;
    final DownloadRecord job;

    DownloadJobRunnable(DownloadManager manager, DownloadRecord job) {
        this.manager = manager;
        this.job = job;
    }

    @Override
    public final void run() {
        manager.download(job);
    }
}
