package com.welvavan.framework;

/**
 * Reads the manager's stored records once the main thread is free again.
 */
final class DownloadLoadRunnable implements Runnable {
    final DownloadManager manager;

    DownloadLoadRunnable(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.load();
    }
}
