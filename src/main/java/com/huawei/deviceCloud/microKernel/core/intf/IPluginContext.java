package com.huawei.deviceCloud.microKernel.core.intf;

import java.util.ArrayList;

/**
 * What a plugin sees of the framework: services registered by name, and listeners of them.
 */
public interface IPluginContext {
    void registerService(String name, Object service);

    /**
     * The services registered under the name that filter gives; an empty list when none.
     */
    ArrayList getService(Object filter);

    /**
     * Removes the services registered through this context.
     */
    void unRegisterAllService();

    void addServiceListener(IServiceListener listener);

    /**
     * Removes the listeners added through this context.
     */
    void removeAllServiceListener();
}
