package com.huawei.deviceCloud.microKernel.manager.update;

/**
 * Background run of the plugin list's update check; it clears the checking flag when done.
 */
final class PluginUpdateTask implements Runnable {
    private final PluginListManager manager;

    PluginUpdateTask(PluginListManager manager) {
        this.manager = manager;
    }

    public void run() {
        try {
            manager.postUpdateRequest(manager.checkUrl);
        } finally {
            manager.checkingVersion = false;
        }
    }
}
