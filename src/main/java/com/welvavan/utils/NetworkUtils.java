/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and, for
 * isWifi, whether that connection is Wi-Fi.
 */
package com.welvavan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the device's network connection.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // With no active network the answer is false.
        return info != null && info.isConnected();
    }

    /** Whether the active connection is Wi-Fi. */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A connected mobile network gives false here while isConnected gives true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
