/*
 * Runs one update check on its own thread. When the plugin list knows the plugin, it posts the
 * check request and reads the update info that the request leaves behind. It then offers either a
 * newer version, with a PluginDownloadRunnable to fetch it, or the local info.
 */
package com.huawei.deviceCloud.microKernel.manager;

import com.huawei.deviceCloud.microKernel.config.Configuration;
import com.huawei.deviceCloud.microKernel.manager.update.IUpdateNotifier;
import com.huawei.deviceCloud.microKernel.manager.update.info.ComponentInfo;

/**
 * Checks one plugin for an update and tells the notifier of a newer version or that the local one
 * is recent.
 */
final class PluginCheckRunnable implements Runnable {
    final PluginManager manager;
    final String name;
    final IUpdateNotifier notifier;

    PluginCheckRunnable(PluginManager manager, String name, IUpdateNotifier notifier) {
        this.manager = manager;
        this.name = name;
        this.notifier = notifier;
    }

    @Override
    public final void run() {
        ComponentInfo local = manager.listManager.getPlugin(name);
        ComponentInfo newer = null;
        if (local != null) {
            manager.listManager.postUpdateRequest(Configuration.getCheckUrl());
            newer = manager.readUpdate(name);
        }
        // newer can be non-null only when local is. With local 3 and newer 5 a download is
        // offered; with newer 3 or none, local goes to localIsRecent.
        if (newer != null && newer.getVersionCode() > local.getVersionCode()) {
            final ComponentInfo info = newer;
            notifier.thereAreNewVersion(info, new PluginDownloadRunnable(this, info), true);
        } else {
            notifier.localIsRecent(local);
        }
    }
}
