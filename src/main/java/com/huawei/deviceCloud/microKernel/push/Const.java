/*
 * Holds the names shared by the push microkernel code: the service class, the plugin names, and
 * the preference files and keys. It also provides a helper that stops the push service and kills
 * the current process. NeedMyServiceRun holds the vote states read by PushBootReceiver, and
 * REPORT_ACTIVITY holds the preferences file and state checked by InnerNotifierHandler before it
 * updates.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class Const{
    public static final String MK_PUSH_SERVICE = "com.huawei.deviceCloud.microKernel.push.PushMKService";
    public static final String TAG = "PushMicrokernel";
    public static final String PUSH_SDK = "PushPlugin";
    public static final String PUSH_SELF_SHOW = "PushSelfshow";
    public static final String PUSH_SWITCH = "push_switch";
    public static final String NOTIFY_MSG_ENABLE = "notify_msg_enable";
    public static final String NORMAL_MSG_ENABLE = "normal_msg_enable";
    public static final String PUSH_CONFIG = "pushConfig";

    public static final String PUSH_SERVICE = "PushService";
    public static final String PUSH_EVENT_RECEIVER_SERVICE = "PushEventReceiver";
    
    /**
     * PushBootReceiver reads these values from the "pushConfig" preferences, using this class's
     * simple name as the key.
     */
    public static class NeedMyServiceRun {
        public static final int UNKNOW = 0;
        public static final int YES = 1;
        public static final int NO = 2;
    }   
    
    public static final class REPORT_ACTIVITY {
        public static final String FILE_NAME = "push_active";
        public static final String ACTIVE_STATE = "active_state";
        public static final int ACTIVE_NEVER = 0;
        public static final int ACTIVE_OPEN = 1;
        public static final int ACTIVE_SUCC = 2;
    }   

    
    /**
     * stop push process
     */
    public static void stopPushProcess(Context context, String msg) {
        // Stops the service by explicit component inside the app's own package, then kills the
        // app's own process. If stopService throws, the kill is skipped and only a log line is
        // written.
        try {
            Log.e(TAG, "try to stopPushProcess because:" + msg);
            ComponentName comp = new ComponentName(context, MK_PUSH_SERVICE);
            Intent stop = new Intent();
            stop.setComponent(comp);
            stop.setPackage(context.getPackageName());
            context.stopService(stop);

            Log.e(TAG, "stopPushProcess,set alarm ");
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch(Exception ex) {
            Log.e(TAG, "stopPushProcess,and restart process");
        }
    }
}
