package com.welvavan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.widget.Constants;

/**
 * Facts about the device (maker, MIUI version) and the launcher-side steps around it.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The maker from Build.MANUFACTURER, case ignored. */
    public static Constants.Model getModel() {
        String maker = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(maker)) {
            return Constants.Model.XIAOMI;
        }
        if ("huawei".equalsIgnoreCase(maker)) {
            return Constants.Model.HUAWEI;
        }
        return Constants.Model.OTHER;
    }

    /** The MIUI version from the system property ro.miui.ui.version.name ("V6", "V7", ...). */
    public static Constants.MiVer getMiVersion() {
        String version = "";
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            version = (String) properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
        } catch (Exception e) {
            Logger.error(DeviceUtils.class, "miui version unreadable: %s", e.toString());
        }
        if (version == null || version.length() == 0) {
            return Constants.MiVer.nomi;
        }
        if (version.equals("V6")) {
            return Constants.MiVer.miv6;
        }
        if (version.equals("V7")) {
            return Constants.MiVer.miv7;
        }
        return Constants.MiVer.mi;
    }

    /**
     * Ends a background instance of the emulator packageName, so the launch that follows starts it
     * afresh and it picks up the game just stored for it.
     */
    public static void prepareLaunch(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(packageName);
    }

    /**
     * Asks the launcher for a home-screen shortcut that starts activityClass, named by the string
     * nameId with the drawable iconId, and notes that it was made where AppState.isShortcutCreated
     * reads it.
     */
    public static void createShortcut(Activity activity, Class<?> activityClass, int nameId, int iconId) {
        Intent launch = new Intent(activity, activityClass);
        launch.setAction(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameId));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, iconId));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        shortcut.putExtra("duplicate", false);
        activity.sendBroadcast(shortcut);
        activity.getSharedPreferences("app_state", Context.MODE_PRIVATE).edit()
                .putBoolean("shortcut_created", true).apply();
    }
}
