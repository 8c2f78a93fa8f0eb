/*
 * Gives the app one shared entry point to the plugin kernel. It owns a PluginRegistry that holds
 * installed plugins, listeners and services, and a PluginManager that handles loading, downloads
 * and update checks. Queries and installs go straight to the registry instance, while starting,
 * stopping and removing single plugins go through PluginRegistry's static methods. start() must
 * run before cancelDownload, checkSinglePlugin or loadPlugin, because the manager is only created
 * there.
 */
package com.huawei.deviceCloud.microKernel.core;

import android.content.Context;

import com.huawei.deviceCloud.microKernel.PluginException;
import com.huawei.deviceCloud.microKernel.core.intf.IFrameworkListener;
import com.huawei.deviceCloud.microKernel.core.intf.IPluginContext;
import com.huawei.deviceCloud.microKernel.core.intf.IServiceListener;
import com.huawei.deviceCloud.microKernel.manager.PluginManager;
import com.huawei.deviceCloud.microKernel.manager.update.IUpdateNotifier;
import com.huawei.deviceCloud.microKernel.util.EXLogger;

import java.util.List;

public class MicroKernelFramework {

    private static final EXLogger logger = EXLogger.getInstance();
    private static MicroKernelFramework instance = null;
    
    private PluginRegistry pluginRegistry = null;
    private PluginManager pluginManager;
    private Context appContext;

    /**
     * Registers this instance statically with PluginRegistry before the registry instance is
     * built.
     */
    public MicroKernelFramework(Context mContext) {
    	PluginRegistry.setFramework(this);
        this.appContext = mContext;
        pluginRegistry = new PluginRegistry();
    }
    
    /**
     * Creates the single instance on the first call only, and a context passed on later calls is
     * not stored. Every call still sets the current thread's context class loader to that
     * context's loader, and Plugin later uses that loader as the parent of, or the target for,
     * plugin classes.
     */
    public static MicroKernelFramework getInstance(Context mContext) {
        if (instance == null) {
            instance=new MicroKernelFramework(mContext);
        }
        Thread.currentThread().setContextClassLoader(mContext.getClassLoader());
        return instance;
    }

    public void addFrameworkListener(IFrameworkListener fl) {
        pluginRegistry.addFrameworkListener(fl);
    }

    public void addServiceListener(IServiceListener sl) {
        pluginRegistry.addServiceListener(sl);
    }

    public void cancelDownload() {
        this.pluginManager.cancelDownload();
    }
    
    public void checkSinglePlugin(String s, IUpdateNotifier updateNotifier) {
    	pluginManager.checkSinglePlugin(s, this.appContext, updateNotifier);
    }
    
    public Context getAppContext() {
    	return this.appContext;
    }
    
    public Plugin getPlugin(String name) {
        return pluginRegistry.getPlugin(name);
    }

    public IPluginContext getPluginContext() {
        return pluginRegistry;
    }

    public Plugin[] getPlugins() {
        return pluginRegistry.getPlugins();
    }

    public List getService(Object filter) {
    	return pluginRegistry.getService(filter);
    }
    
    public String getVersion() {
        return "1.1.10";
    }

    public Plugin installPlugin(Plugin plugin) {
        return pluginRegistry.installPlugin(plugin);
    }

    /**
     * Loading is skipped when the registry already holds a plugin whose name equals the given
     * string.
     */
    public void loadPlugin(String pluginFilePath) {
        if (getPlugin(pluginFilePath) == null) {
            pluginManager.loadPlugin(pluginFilePath);
        }
    }

    public void start() throws PluginException {
        this.pluginManager = PluginManager.getInstance(this.appContext, this);
        this.pluginManager.init();
        logger.i("MicroKernelFramework init finished!");
    }

    public void startPlugin(Plugin plugin) throws PluginException {
    	PluginRegistry.activatePlugin(plugin);
    }

    /**
     * Plugins start in list order. The first PluginException ends the loop and propagates, so
     * later plugins stay unstarted and the framework event is not fired. An empty list fires
     * nothing.
     */
    public void startPluginsByOrder(List pluginList) throws PluginException {
    	logger.d("startPluginsByOrder, Plugin number: ", pluginList.size());
        int size = pluginList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                startPlugin((Plugin) pluginList.get(i));
            }
            logger.d("trigger framework listener: all plugin started");
            PluginRegistry.fireFrameworkEvent("framework");
        }
    }

    /**
     * A failure from any one plugin, including IllegalStateException for an uninstalled one, is
     * caught and logged, so the remaining plugins are still deactivated before the service
     * listeners are removed.
     */
    public void stop() {
        Plugin[] plugins = pluginRegistry.getPlugins();
        for (int i = 0; i < plugins.length; i++) {
            Plugin plugin = plugins[i];
            try {
                plugin.deactivate();
            } catch (Throwable th) {
            	logger.e("stop Plugin error: ", plugin.getName(), th);
            }
        }
        this.pluginRegistry.removeAllServiceListener();
    }

    public void stopPlugin(Plugin plugin) {
    	PluginRegistry.deactivatePlugin(plugin);
    }

    public void uninstallPlugin(Plugin plugin) {
    	PluginRegistry.removePlugin(plugin);
    }
}
