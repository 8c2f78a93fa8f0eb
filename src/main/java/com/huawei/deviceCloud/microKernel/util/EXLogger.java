package com.huawei.deviceCloud.microKernel.util;

import android.util.Log;

import com.huawei.deviceCloud.microKernel.config.Configuration;

/**
 * Logger of the micro-kernel. The parts of a message are joined as given; a Throwable as the last
 * part is logged with its stack trace. Debug and info lines are dropped in release mode.
 */
public final class EXLogger {
    private static final String TAG = "microKernel";
    private static final EXLogger instance = new EXLogger();

    private EXLogger() {
    }

    public static EXLogger getInstance() {
        return instance;
    }

    public void d(Object... parts) {
        if (!Configuration.isReleaseMode()) {
            log(Log.DEBUG, parts);
        }
    }

    public void i(Object... parts) {
        if (!Configuration.isReleaseMode()) {
            log(Log.INFO, parts);
        }
    }

    public void w(Object... parts) {
        log(Log.WARN, parts);
    }

    public void e(Object... parts) {
        log(Log.ERROR, parts);
    }

    private static void log(int level, Object[] parts) {
        StringBuilder sb = new StringBuilder();
        int n = parts.length;
        Throwable tr = null;
        if (n > 0 && parts[n - 1] instanceof Throwable) {
            tr = (Throwable) parts[--n];
        }
        for (int i = 0; i < n; i++) {
            sb.append(parts[i]);
        }
        if (tr != null) {
            sb.append('\n').append(Log.getStackTraceString(tr));
        }
        Log.println(level, TAG, sb.toString());
    }
}
