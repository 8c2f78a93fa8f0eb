/*
 * Keeps the installed plugins, the services registered under names, and the framework and service
 * listeners, and gives each started plugin a context onto them. Every instance reads and writes
 * the tables of root(), which is the framework's own context, so a plugin context's own four
 * tables stay empty. Only ownServices and ownListeners belong to each context; they record what
 * came through it, so that unRegisterAllService and removeAllServiceListener undo just that.
 * setFramework must run before any call that reaches root(). Events go to a copy of the listener
 * list, so a listener may add or remove listeners while it is being told.
 */
package com.huawei.deviceCloud.microKernel.core;

import com.huawei.deviceCloud.microKernel.PluginException;
import com.huawei.deviceCloud.microKernel.core.intf.IFrameworkListener;
import com.huawei.deviceCloud.microKernel.core.intf.IPluginContext;
import com.huawei.deviceCloud.microKernel.core.intf.IServiceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The framework's registry of installed plugins and services, and the context handed to each
 * started plugin. The tables live in the framework's own registry; a plugin's context keeps what
 * it registered so that stopping the plugin removes it again.
 */
public class PluginRegistry implements IPluginContext {
    /**
     * Shared by every instance; root() reads its plugin context anew on each call.
     */
    private static MicroKernelFramework framework = null;

    /**
     * Insertion order is kept, so getPlugins lists plugins in the order they were installed.
     */
    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    /**
     * One name may hold several services, and even the same service twice.
     */
    private final Map<String, ArrayList> services = new HashMap<String, ArrayList>();
    private final ArrayList<IFrameworkListener> frameworkListeners = new ArrayList<IFrameworkListener>();
    private final ArrayList<IServiceListener> serviceListeners = new ArrayList<IServiceListener>();
    /**
     * Pairs of name and service registered through this context, kept in the order they were
     * registered.
     */
    private final ArrayList<Object[]> ownServices = new ArrayList<Object[]>();
    private final ArrayList<IServiceListener> ownListeners = new ArrayList<IServiceListener>();

    /**
     * The framework's own registry.
     */
    public PluginRegistry() {
    }

    /**
     * The context of a started plugin; the tables it works on are the framework's.
     */
    public PluginRegistry(Plugin plugin) {
    }

    static void setFramework(MicroKernelFramework fw) {
        framework = fw;
    }

    private static PluginRegistry root() {
        return (PluginRegistry) framework.getPluginContext();
    }

    static void activatePlugin(Plugin plugin) throws PluginException {
        plugin.activate();
    }

    static void deactivatePlugin(Plugin plugin) {
        plugin.deactivate();
    }

    static void removePlugin(Plugin plugin) {
        plugin.uninstall();
        root().plugins.remove(plugin.getName());
    }

    static void fireFrameworkEvent(String event) {
        for (IFrameworkListener listener : new ArrayList<IFrameworkListener>(root().frameworkListeners)) {
            listener.frameworkEvent(event);
        }
    }

    void addFrameworkListener(IFrameworkListener listener) {
        root().frameworkListeners.add(listener);
    }

    Plugin getPlugin(String name) {
        return root().plugins.get(name);
    }

    Plugin[] getPlugins() {
        return root().plugins.values().toArray(new Plugin[0]);
    }

    /**
     * Marks the plugin resolved and lists it under its name. A plugin already listed under that
     * name is kept and returned instead.
     */
    Plugin installPlugin(Plugin p) {
        // With p named "a" while another "a" is already listed, the listed plugin is returned and
        // p stays unresolved and unlisted.
        Plugin old = root().plugins.get(p.getName());
        if (old != null) {
            return old;
        }
        p.markResolved();
        root().plugins.put(p.getName(), p);
        return p;
    }

    public void registerService(String name, Object service) {
        ArrayList list = root().services.get(name);
        if (list == null) {
            list = new ArrayList();
            root().services.put(name, list);
        }
        list.add(service);
        ownServices.add(new Object[] { name, service });
        fireServiceEvent(name, service, true);
    }

    public ArrayList getService(Object filter) {
        // filter serves as the map key as it is; a copy is returned, so the caller cannot change
        // the table.
        ArrayList list = root().services.get(filter);
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    public void unRegisterAllService() {
        for (Object[] entry : ownServices) {
            ArrayList list = root().services.get(entry[0]);
            // remove drops one equal occurrence for each recorded pair, so a service registered
            // twice here takes both entries to go.
            list.remove(entry[1]);
            if (list.isEmpty()) {
                root().services.remove(entry[0]);
            }
            fireServiceEvent((String) entry[0], entry[1], false);
        }
        ownServices.clear();
    }

    public void addServiceListener(IServiceListener listener) {
        root().serviceListeners.add(listener);
        ownListeners.add(listener);
    }

    public void removeAllServiceListener() {
        // removeAll drops every occurrence of these listeners, including the same object added
        // through another context.
        root().serviceListeners.removeAll(ownListeners);
        ownListeners.clear();
    }

    private static void fireServiceEvent(String name, Object service, boolean registered) {
        for (IServiceListener listener : new ArrayList<IServiceListener>(root().serviceListeners)) {
            listener.serviceChanged(name, service, registered);
        }
    }
}
