package com.welvavan.framework.base.task;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler TaskExecutor hands results to: the main thread's.
 */
public class DefaultTaskHandler extends Handler {

    public DefaultTaskHandler() {
        super(Looper.getMainLooper());
    }
}
