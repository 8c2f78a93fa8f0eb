/*
 * Handles any broadcast by starting the microkernel framework and forwarding the intent to the
 * PushSelfshow plugin through an ApkNotifierHandler. When more than 24 hours have passed since the
 * time stored under "lastChecktime" in the "UpdateHelper" preferences, it asks the framework to
 * check that plugin, with the handler as the notifier. Otherwise it loads the plugin if it is
 * absent and forwards the intent directly.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.deviceCloud.microKernel.config.Configuration;
import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;

/**
 * broadcast receiver, starts the microkernel framework and passes the intent
 * to the PushSelfshow plugin, checking for a plugin update at most once a day
 */
public class APKPushEventReceiver extends BroadcastReceiver {

    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long MIN_CHECK_TIME_RANGE = 24 * 60 * 60 * 1000;//24h
    private static final String LAST_CHECK_TIME = "lastChecktime";

    private MicroKernelFramework framework;
    /**
     * 广播接收
     * 
     * @param context the context in which the receiver is running.
     * @param intent the Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent){
        if(intent==null||context==null){     
            Log.d("PushMicrokernel", "intent or context is null");
            return;
        }
        Log.d("PushMicrokernel", "Receive an intent:"+intent.toURI());
        Configuration.setReleaseMode(false);
        try {
            framework = MicroKernelFramework.getInstance(context.getApplicationContext());
            framework.start();
            Log.d("PushMicrokernel", "Microkernel framework is running");
            long lastCheckTime = 0;
            PushPreferences preferences = new PushPreferences(context,"UpdateHelper");
            lastCheckTime = preferences.getLong(LAST_CHECK_TIME);
            long nowTime = System.currentTimeMillis();
            long duration = nowTime - lastCheckTime;
            if(duration > MIN_CHECK_TIME_RANGE){
                // The timestamp is saved before the check starts, so a check that fails still
                // blocks the next one for a full day.
                preferences.saveLong(LAST_CHECK_TIME, nowTime);
                // In this branch the intent reaches the plugin only through the handler's
                // callbacks, such as localIsRecent, and not directly.
                framework.checkSinglePlugin("PushSelfshow", new ApkNotifierHandler(framework, context, intent));
            }else{
                if(this.framework.getPlugin("PushSelfshow") == null){
                    this.framework.loadPlugin("PushSelfshow");
                }
                ApkNotifierHandler handler = new ApkNotifierHandler(framework, context, intent);
                handler.passReceiver(context, intent);
            }
        } catch (Exception e) {
            // Any failure is logged and the broadcast is dropped.
            Log.e("PushMicrokernel", "passReceiver Exception error "+e.toString());
        }
    }
}
