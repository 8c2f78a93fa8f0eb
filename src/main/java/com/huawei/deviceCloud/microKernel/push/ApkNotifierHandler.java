/*
 * Acts as the update notifier for the PushSelfshow plugin and also delivers an intent, by
 * reflection, to com.huawei.android.pushagent.PushEventReceiver. When the local plugin is current,
 * it loads the plugin if needed and forwards the stored intent. When a new version exists, it runs
 * the supplied operation at once. After a download, it stops the push service and kills the
 * process. The progress, failure and start callbacks do nothing.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;
import com.huawei.deviceCloud.microKernel.manager.update.IUpdateNotifier;
import com.huawei.deviceCloud.microKernel.manager.update.info.ComponentInfo;

import java.lang.reflect.Method;

public class ApkNotifierHandler implements
		IUpdateNotifier {
	public MicroKernelFramework framework;
	public Context context;
	public Intent intent;
	private static final String apkPushEventReceiver = "com.huawei.android.pushagent.PushEventReceiver";
	private static final String TAG = "apkNotifierHandler";
	
	public ApkNotifierHandler(MicroKernelFramework framework, Context context,
			Intent intent) {
		this.framework = framework;
		this.context = context;
		this.intent = intent;
	}
	
	/**
	 * Forwards the intent only when the framework reports PushSelfshow as present. The target
	 * class is resolved with Class.forName and needs a public no-argument constructor and a
	 * declared onReceive(Context, Intent). Any reflective failure is logged and the intent is
	 * dropped.
	 */
	public void passReceiver(Context Jcontext, Intent intent){
		Object o;
        try {
            if(this.framework.getPlugin("PushSelfshow") != null){
				Log.i(TAG, "run push apkNotifierHandler");
            	Class cls = Class.forName(apkPushEventReceiver);
            	o = cls.getConstructor().newInstance();
            	Method onReceive = cls.getDeclaredMethod("onReceive", Context.class,Intent.class);
            	onReceive.invoke(o, Jcontext,intent);
            }else{
            	Log.d("PushMicrokernel", "in passReceiver,can't get PushPlugin");
            }
        } catch (Exception e) {
        	Log.d("PushMicrokernel", "passReceiver error ,"+e.toString());
        }
	}

	@Override
	public void downloaded(ComponentInfo newPlugin) {
		try {
			// stopPushProcess kills the current process, so the new plugin takes effect when the
			// process next starts.
			Const.stopPushProcess(this.context, "download plugin");
		} catch (Exception ex) {
			Log.v("PushMicrokernel", "", ex);
		}
		return;
	}

	@Override
	public void downloading(ComponentInfo plugin, long all, long downloaded) {
		return;
	}

	@Override
	public void downloadFailed(ComponentInfo plugin, boolean cantRetry,
			int failCode) {
		return;
	}

	@Override
	public void thereAreNewVersion(ComponentInfo plugin, Runnable operation,
			boolean needUpgrade) {
		try {
			Log.v("PushMicrokernel", "thereAreNewVersion downloadHandler.run()");
			// The operation runs without asking the user, and needUpgrade is not consulted.
			operation.run();
		} catch (Exception ex) {
			Log.v("PushMicrokernel", "", ex);
		}
		return;
	}

	@Override
	public void startDownload(ComponentInfo newPlugin){
		return;
	}

	@Override
	public void localIsRecent(ComponentInfo plugin) {
		try {
            Log.d("PushMicrokernel", "CURRENT_PLUGIN_EXIST");
            // The plugin is loaded first because passReceiver forwards nothing unless the
            // framework reports it as present.
            if(this.framework.getPlugin("PushSelfshow") == null){
                this.framework.loadPlugin("PushSelfshow");
            }
            this.passReceiver(context, intent);
        } catch (Exception e) {
        	Log.e("PushMicrokernel", e.toString());
        }
		
	}
}
