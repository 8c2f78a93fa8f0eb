package com.welvavan.utils;

import android.content.Context;

import com.welvavan.HTApplication;

/**
 * Marks the main process's services as set up: HTApplication.onCreate calls init once downloads
 * and databases are ready, and HTApplication.isReady answers true from then on.
 */
public final class ServiceState {

    private ServiceState() {
    }

    public static void init(Context context) {
        HTApplication.setReady(true);
    }
}
