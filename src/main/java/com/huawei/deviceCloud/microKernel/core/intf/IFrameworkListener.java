package com.huawei.deviceCloud.microKernel.core.intf;

/**
 * Told of framework events, e.g. "framework" once all plugins of a start list are started.
 */
public interface IFrameworkListener {
    void frameworkEvent(String event);
}
