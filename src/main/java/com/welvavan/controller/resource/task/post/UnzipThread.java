package com.welvavan.controller.resource.task.post;

import java.io.File;

/**
 * The "unzip" thread: unpacks the downloaded package into the target folder.
 */
final class UnzipThread extends Thread {
    final PostDownloadTask task;
    final File zip;
    final File target;

    UnzipThread(PostDownloadTask task, File zip, File target) {
        super("unzip");
        this.task = task;
        this.zip = zip;
        this.target = target;
    }

    @Override
    public final void run() {
        task.unzip(zip, target);
    }
}
