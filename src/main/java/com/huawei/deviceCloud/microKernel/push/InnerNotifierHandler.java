/*
 * Acts as the update notifier for PushPlugin and delivers intents to the first BroadcastReceiver
 * that the framework's plugin context lists under "PushEventReceiver". A download is run, or a
 * finished download acted on, only when the "push_active" state is not ACTIVE_NEVER and the
 * "UpdateHelper" int "key" is 0. After a download under those conditions, it stops the framework
 * and kills the process. A missing plugin or a failed delivery also stops the process.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;
import com.huawei.deviceCloud.microKernel.manager.update.IUpdateNotifier;
import com.huawei.deviceCloud.microKernel.manager.update.info.ComponentInfo;

import java.util.List;

public class InnerNotifierHandler  implements
        IUpdateNotifier {
    public MicroKernelFramework framework;
    public Context context;
    public Intent intent;
    public InnerNotifierHandler(MicroKernelFramework framework, Context context,
            Intent intent) {
        this.framework = framework;
        this.context = context;
        this.intent = intent;
    }
    
    public void passReceiver(Context Jcontext, Intent intent){
        Object o;
        List<BroadcastReceiver> localReceiverList;
        try {
            // Only index 0 of the receiver list gets the intent, so with two receivers registered
            // the second is never called. An empty or null list leaves the intent undelivered.
            if(this.framework.getPlugin("PushPlugin") != null){
                localReceiverList = this.framework.getPluginContext().getService("PushEventReceiver");
                if (localReceiverList != null && !localReceiverList.isEmpty()) {
                    Log.d("PushMicrokernel", "passReceiver to PushEventReceiver,"+"the receiver size is " +localReceiverList.size());
                    o = localReceiverList.get(0);
                    ((BroadcastReceiver)o).onReceive(Jcontext, intent);
                }
            }else{
                Const.stopPushProcess(Jcontext, "in passReceiver,can't get PushPlugin");
                Log.d("PushMicrokernel", "in passReceiver,can't get PushPlugin");
            }
        } catch (Exception e) {
            // Any exception, including a list entry that is not a BroadcastReceiver, ends the
            // process instead of being ignored.
            Const.stopPushProcess(Jcontext, "passReceiver error ,"+e.toString());
            Log.d("PushMicrokernel", "passReceiver error ,"+e.toString());
        }
    }

    @Override
    public void downloaded(ComponentInfo newPlugin) {
        try {
            PushPreferences preferences = new PushPreferences(context,"UpdateHelper");
            PushPreferences reportPreferences = new PushPreferences(context,Const.REPORT_ACTIVITY.FILE_NAME);
            int reportBit = reportPreferences.getInt(Const.REPORT_ACTIVITY.ACTIVE_STATE);
            // Both conditions must hold. A state of ACTIVE_NEVER, or a nonzero "key", leaves the
            // running framework and process untouched.
            if (reportBit != Const.REPORT_ACTIVITY.ACTIVE_NEVER && preferences.getInt("key") == 0) {
                Log.v("PushMicrokernel", "downloaded");
                // The framework is stopped before the process is killed.
                this.framework.stop();
                this.framework = null;
                Const.stopPushProcess(this.context, "downed new plugin");
            }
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
            PushPreferences preferences = new PushPreferences(this.context,"UpdateHelper");
            PushPreferences reportPreferences = new PushPreferences(this.context,Const.REPORT_ACTIVITY.FILE_NAME);
            int reportBit = reportPreferences.getInt(Const.REPORT_ACTIVITY.ACTIVE_STATE);
            // This is the same gate as in downloaded. When it fails, the update is not started,
            // and this callback does not forward the intent either.
            if (reportBit != Const.REPORT_ACTIVITY.ACTIVE_NEVER && preferences.getInt("key") == 0) {
                Log.v("PushMicrokernel", "thereAreNewVersion downloadHandler.run()");
                operation.run();
            }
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
            if(this.framework.getPlugin("PushPlugin") == null){
                // The plugin must be loaded before passReceiver, which otherwise stops the process
                // because the plugin is missing.
                this.framework.loadPlugin("PushPlugin");//插件不存在，本地安装，生效
            }
            this.passReceiver(context, intent);
        } catch (Exception e) {
            Log.e("PushMicrokernel", e.toString());
        }
        
    }
}
