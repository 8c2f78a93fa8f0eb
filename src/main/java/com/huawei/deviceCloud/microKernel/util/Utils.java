package com.huawei.deviceCloud.microKernel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.huawei.deviceCloud.microKernel.PluginException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Device and archive helpers of the micro-kernel.
 */
public final class Utils {

    /**
     * The main attributes of the archive's META-INF/MANIFEST.MF as a name to value map; an
     * archive without one gives an empty map. An unreadable archive throws code 2.
     */
    public static Map getManifest(String filePath) throws PluginException {
        Map result = new HashMap();
        try {
            JarFile jar = new JarFile(filePath);
            try {
                Manifest manifest = jar.getManifest();
                if (manifest != null) {
                    for (Map.Entry<Object, Object> entry : manifest.getMainAttributes().entrySet()) {
                        result.put(((Attributes.Name) entry.getKey()).toString(), entry.getValue());
                    }
                }
            } finally {
                jar.close();
            }
        } catch (IOException e) {
            throw new PluginException("Fail to read plugin archive " + filePath, 2, e);
        }
        return result;
    }

    /**
     * The type of the connected active network, or -1 when there is none.
     */
    public static int getAvailableNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static String getDeviceMode() {
        return Build.MODEL;
    }

    /**
     * The IMEI, or "" when the app may not read it.
     */
    public static String getDeviceId(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getFirmWare() {
        return Build.DISPLAY;
    }

    /**
     * Language and country, e.g. "zh_CN".
     */
    public static String getTelephoneLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static int getDeviceSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The IMSI, or null when there is no SIM or the app may not read it.
     */
    public static String getDeviceIMSI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
