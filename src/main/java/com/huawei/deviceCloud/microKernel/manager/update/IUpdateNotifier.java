package com.huawei.deviceCloud.microKernel.manager.update;

import com.huawei.deviceCloud.microKernel.manager.update.info.ComponentInfo;

/**
 * Told how a single plugin's update check and download go.
 */
public interface IUpdateNotifier {
    /**
     * The server has a newer version; running operation downloads it.
     */
    void thereAreNewVersion(ComponentInfo plugin, Runnable operation, boolean needUpgrade);

    /**
     * The local version is the newest (plugin is null when the plugin is not in the list).
     */
    void localIsRecent(ComponentInfo plugin);

    void startDownload(ComponentInfo newPlugin);

    void downloading(ComponentInfo plugin, long all, long downloaded);

    void downloaded(ComponentInfo newPlugin);

    void downloadFailed(ComponentInfo plugin, boolean cantRetry, int failCode);
}
