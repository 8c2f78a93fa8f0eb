package com.huawei.deviceCloud.microKernel.core.intf;

/**
 * Told when a plugin registers a service or has it removed.
 */
public interface IServiceListener {
    void serviceChanged(String name, Object service, boolean registered);
}
