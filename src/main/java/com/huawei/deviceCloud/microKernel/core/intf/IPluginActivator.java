package com.huawei.deviceCloud.microKernel.core.intf;

/**
 * Entry class of a plugin, named by Activator in its MANIFEST.MF.
 */
public interface IPluginActivator {
    void start(IPluginContext context) throws Exception;

    void stop(IPluginContext context) throws Exception;
}
