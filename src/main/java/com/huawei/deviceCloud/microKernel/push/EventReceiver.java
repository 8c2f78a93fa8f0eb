/*
 * Handles each broadcast by starting the framework and handing the intent on through
 * InnerNotifierHandler. When a day has passed since the last check, it runs a plugin update check
 * first. Otherwise it loads the plugin if it is not installed and passes the intent at once. Any
 * exception is logged and the broadcast is dropped.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.deviceCloud.microKernel.core.MicroKernelFramework;

/**
 * broadcast receiver, starts the microkernel framework and passes the intent
 * to the PushPlugin plugin's PushEventReceiver service, checking for a plugin
 * update at most once a day
 */
public class EventReceiver extends BroadcastReceiver {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long MIN_CHECK_TIME_RANGE = 24 * 60 * 60 * 1000;//24h
    private static final String LAST_CHECK_TIME = "lastChecktime_" + Const.PUSH_SDK;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            Log.d(Const.TAG, "intent or context is null");
            return;
        }
        Log.d(Const.TAG, "Receive an intent:" + intent.toURI());
        try {
            MicroKernelFramework framework = MicroKernelFramework.getInstance(context.getApplicationContext());
            framework.start();
            PushPreferences preferences = new PushPreferences(context, "UpdateHelper");
            long nowTime = System.currentTimeMillis();
            // A missing time reads as 0, so the first broadcast checks. The time is saved before
            // the check starts, so a check that fails waits another day.
            if (nowTime - preferences.getLong(LAST_CHECK_TIME) > MIN_CHECK_TIME_RANGE) {
                preferences.saveLong(LAST_CHECK_TIME, nowTime);
                framework.checkSinglePlugin(Const.PUSH_SDK, new InnerNotifierHandler(framework, context, intent));
            } else {
                if (framework.getPlugin(Const.PUSH_SDK) == null) {
                    framework.loadPlugin(Const.PUSH_SDK);
                }
                new InnerNotifierHandler(framework, context, intent).passReceiver(context, intent);
            }
        } catch (Exception e) {
            Log.e(Const.TAG, "passReceiver Exception error " + e.toString());
        }
    }
}
