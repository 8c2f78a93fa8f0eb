/*
 * Runs the download of the version that a check found, using the check's manager and notifier, on
 * whatever thread the notifier runs it.
 */
package com.huawei.deviceCloud.microKernel.manager;

import com.huawei.deviceCloud.microKernel.manager.update.info.ComponentInfo;

/**
 * Downloads the newer version that the check found.
 */
final class PluginDownloadRunnable implements Runnable {
    final PluginCheckRunnable parent;
    final ComponentInfo info;

    PluginDownloadRunnable(PluginCheckRunnable parent, ComponentInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void run() {
        parent.manager.download(info, parent.notifier);
    }
}
