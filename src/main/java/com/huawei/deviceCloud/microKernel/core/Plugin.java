/*
 * Represents one plugin package and drives its lifecycle through an integer state. The archive
 * constructor reads the manifest and leaves the plugin at 1, markResolved moves it to 2, and
 * activate moves it to 3. Activation builds a PluginRegistry context and loads the plugin's code,
 * either through its own DexClassLoader or into the thread's context class loader. It then builds
 * a Resources object over the package and creates and starts the manifest's activator.
 * Deactivation and a failed activation both return to 2 through resetState, and uninstall
 * deactivates and then returns to 1.
 */
package com.huawei.deviceCloud.microKernel.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.huawei.deviceCloud.microKernel.PluginException;
import com.huawei.deviceCloud.microKernel.core.archive.PluginArchive;
import com.huawei.deviceCloud.microKernel.core.intf.IPluginActivator;
import com.huawei.deviceCloud.microKernel.core.intf.IPluginContext;
import com.huawei.deviceCloud.microKernel.util.EXLogger;
import com.huawei.deviceCloud.microKernel.util.JsonUtil;
import com.huawei.deviceCloud.microKernel.util.Utils;

import dalvik.system.DexClassLoader;
import dalvik.system.DexFile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;

public final class Plugin {
    private static final EXLogger logger = EXLogger.getInstance();

    /**
     * 1 means not yet resolved, and both activate and deactivate reject it; 2 means resolved but
     * stopped; 3 means started.
     */
    private int state;
    private AssetManager assets;
    private Resources resources;
    private ClassLoader pluginClassLoader;

    private MicroKernelFramework framework = null;
    private IPluginActivator activator = null;
    private IPluginContext context = null;
    private PluginArchive archive = null;
    /**
     * Holds a reference to each class that loadDexClasses defines.
     */
    private ArrayList loadedClasses = new ArrayList();
    private String name = "";
    private String description;
    private String type = "Interface";
    private String version = "";
    private String activatorClassName = "";

    public Plugin() {
    	description = "";
    }

    /**
     * VersionCode takes priority over Version. Type is upper-cased with INTERFACE as the default,
     * so only a manifest Type of "normal", in any case, selects the DexClassLoader path in
     * activate.
     */
    public Plugin(MicroKernelFramework framework1, PluginArchive archive1) throws PluginException {
        description = "";
        framework = framework1;
        archive = archive1;
        Map manifest = Utils.getManifest(archive1.getFilePath());
        name = JsonUtil.getAsString(manifest, "Name");
        version = JsonUtil.getAsString(manifest, "VersionCode");
        if (version.equals("")) {
        	version = JsonUtil.getAsString(manifest, "Version");
        }
        type = JsonUtil.getAsString(manifest, "Type", "INTERFACE").toUpperCase();
        activatorClassName = JsonUtil.getAsString(manifest, "Activator");
        description = JsonUtil.getAsString(manifest, "Discription");
        logger.d("Plugin manifest:", manifest);
        state = 1;
    }

    private boolean hasActivator() {
        return activatorClassName != null && !activatorClassName.equals("");
    }

    /**
     * Loads the trimmed activator name through pluginClassLoader and instantiates it through its
     * no-arg constructor. A missing class becomes a PluginException with code 5, and other
     * failures pass through unchanged.
     */
    private IPluginActivator createActivator() throws Exception {
        String s = activatorClassName;
        logger.i("Create plugin activator ", s, " of ", name);
        s = s.trim();
        try {
	    	IPluginActivator iPluginActivator = (IPluginActivator) pluginClassLoader.loadClass(s).newInstance();
            return iPluginActivator;
        } catch (ClassNotFoundException exception) {
        	 throw new PluginException("Activate error, may be no dex file in package or activator class name error(in MANIFEST.MF) ",
        			 5, exception);
        } catch (Exception exception1) {
            throw exception1;
        }
    }
    
    /**
     * Defines every class of the plugin dex in the thread's context class loader, which
     * MicroKernelFramework.getInstance sets. The optimized file is written to outputDir/ followed
     * by name, version and .dex; for example, name demo and version 3 give demo3.dex.
     */
    private void loadDexClasses() throws Exception {
        // 插件的类直接用当前线程的上下文类加载器加载
    	pluginClassLoader = Thread.currentThread().getContextClassLoader();
    	
        DexFile dexFile = DexFile.loadDex(archive.getFilePath(), archive.getOutputDir() + "/" + name + version + ".dex", 0);
        Enumeration elements = dexFile.entries();
        
        while (elements.hasMoreElements()) {
	    	String element = (String) elements.nextElement();
	    	Class clsz = null;
	    	int attempt2 = 0;
	    	
	    	// 每个类最多尝试加载 10 次
	    	do
	    	{
		    	clsz = dexFile.loadClass(element, pluginClassLoader);
		    	if(clsz != null)
		    	{
		    		loadedClasses.add(clsz);
		    		break;
		    	}
		    	logger.d("##load class ", element, " fail, count=", attempt2);
		    	attempt2++;
	    	}while(attempt2 < 10);
	    	// attempt2 reaches 10 only after ten null results, because a success on the tenth try
	    	// breaks out while attempt2 is still 9.
	    	if(attempt2==10) {
	    		logger.e("Fail to load class ", element);
	    		throw new Exception ("Fail to load class "+element);
	    	}
	    }
    }
    
    /**
     * Used by both failed activation and deactivation. Services and listeners are dropped only for
     * plugins that have an activator, but the context is always cleared and the state set back to
     * 2, so the plugin can be activated again.
     */
    private void resetState() {
        if (hasActivator()) {
        	IPluginContext c = context;
        	if (c != null)
        	{
        		c.unRegisterAllService();
        		c.removeAllServiceListener();
        	}
            activator = null;
        }
        context = null;
        state = 2;
    }

    public final String getName() {
        return name;
    }

    /**
     * At state 3 a repeated call only logs. Any state other than 1 and 3 runs a full activation.
     */
    protected final void activate() throws PluginException {
        switch(state) {
            case 1:
                throw new IllegalStateException("Can not start an uninstalled Plugin ");
            case 3:
                logger.i("Plugin ", name, " already started");
                break;
            default:
                context = new PluginRegistry(this);
                logger.d("activatePlugin! plugin name: ", name);
                try {
                	String pType = type;
                	logger.i("loadPluginClasses, plugin=", name, ",type=", pType);
                	// NORMAL plugins get their own DexClassLoader whose parent is the thread's
                	// context loader, while other types have their classes loaded directly into
                	// that loader.
                	if(pType.equals("NORMAL"))
                	{
                		String s1 = archive.getFilePath();
                		pluginClassLoader = (new DexClassLoader(s1, archive.getOutputDir(), null, Thread.currentThread().getContextClassLoader()));
                	}else{
                		loadDexClasses();
                	}
                    Context appContext = framework.getAppContext();
                    // addAssetPath is called reflectively. It returns 0 when the package path
                    // cannot be added, and that case is treated as a failure.
                    assets = AssetManager.class.newInstance();
                    Method m = AssetManager.class.getDeclaredMethod("addAssetPath",
                            new Class[] { String.class });
                    m.setAccessible(true);
                    int nToken = ((Integer) m.invoke(assets,
                            new Object[] { archive.getFilePath() })).intValue();
                    logger.d("get Resource , token: ", nToken);
                    if (nToken == 0)
                        throw new Exception("加载资源失败！");
                    else {
                        Resources appResources = appContext.getResources();
                        // Built with the host app's display metrics and configuration, so plugin
                        // resources resolve against the same screen and settings as the app.
                        resources = new Resources(assets, appResources.getDisplayMetrics(),
                                appResources.getConfiguration());
                    }
                   
                    if (hasActivator()) {
                        logger.i("Call plugin activator of ", name);
                        IPluginActivator activator = createActivator();
                        if (activator == null)
                            throw new PluginException("Activator start error in Plugin "
                                    + name
                                    + ", fail to new activitor instance");
                        this.activator = activator;
                        activator.start(context);
                    }
                    // The state reaches 3 only after the activator's start has returned without
                    // throwing.
                    state = 3;
                    break;
                } catch (Exception exception) {
                	logger.e("Fail to activatePlugin", exception);
                	resetState();
                    throw new PluginException("Activator start error in Plugin "
                            + name + ".", 5,
                            exception);
                }
        }
    }
    
    /**
     * Rejects state 1 and ignores state 2. Otherwise it stops the activator if there is one, and
     * resetState runs in finally, so the plugin ends at 2 even when stop throws.
     */
    protected final void deactivate() {
    	logger.d("enter plugin stop: ", name);
        switch(state) {
            case 1:
                throw new IllegalStateException("Cannot stop an uninstalled bundle.");
            case 2:
            	logger.d("Plugin: ", name, " has not been started yet!");
            	break;
            default:
                try {
                    if (activator != null)
                        activator.stop(context);
                } catch (Throwable t) {
                    // The wrapped PluginException leaves through sneakyThrow, even though this
                    // method declares no throws clause.
                    throw sneakyThrow(new PluginException("Call activator stop method error at " + name, 0, t));
                } finally {
                    resetState();
                }
        }
    }

    protected final void markResolved() {
        state = 2;
    }

    protected final void uninstall() {
        // On a plugin already at state 1, deactivate throws IllegalStateException before the state
        // assignment runs.
        deactivate();
        state = 1;
    }

    public final String toString() {
        return (new StringBuilder("{Name: ")).append(name).append(",Version: ").append(version)
        		.append(",Type:").append(type).append(", Activitor:").append(activatorClassName).append("}").toString();
    }

    // 不声明 throws 也能抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the given Throwable is thrown unchanged. The
        // method never returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }
}
