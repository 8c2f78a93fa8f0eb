package com.welvavan.framework.base.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /** Name of the running process pid, or null when it is not among this app's processes. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
