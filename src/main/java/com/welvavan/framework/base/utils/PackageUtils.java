/*
 * Asks the package manager about apps: whether one is installed, whether its version code is too
 * old, what this app's version name is, and how to launch one. Every lookup goes through getInfo,
 * which turns an unknown package into null, so callers test for null instead of catching.
 */
package com.welvavan.framework.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {

    private PackageUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getInfo(context, packageName) != null;
    }

    /** True when packageName is installed with a versionCode below versionCode. */
    @SuppressWarnings("deprecation")
    public static boolean needUpdate(Context context, String packageName, int versionCode) {
        PackageInfo info = getInfo(context, packageName);
        // A package that is not installed gives false, so a missing app is never reported as
        // needing an update; installed version 5 checked against 7 gives true.
        return info != null && info.versionCode < versionCode;
    }

    /** Starts packageName's launcher activity, if it has one. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // This flag is needed to start an activity from a context that is not an activity,
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** This app's versionName. */
    public static String getVersionName(Context context) {
        PackageInfo info = getInfo(context, context.getPackageName());
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // This exception is how the package manager reports an unknown package; the null
            // result carries that to every caller above.
            return null;
        }
    }
}
