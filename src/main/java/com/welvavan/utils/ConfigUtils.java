package com.welvavan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welvavan.framework.base.log.Logger;

/**
 * Reads the meta-data of the manifest's application element (channel, product name, push keys).
 */
public final class ConfigUtils {

    private static Bundle metaData;

    private ConfigUtils() {
    }

    /** Loads the meta-data once; getMetaValue answers null before this. */
    public static void init(Context context) {
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(ConfigUtils.class, "no application info: %s", e.getMessage());
        }
    }

    /**
     * The value of the meta-data entry name as text (a number given in the manifest comes back
     * as its digits), or null when there is no such entry.
     */
    public static String getMetaValue(String name) {
        if (metaData == null) {
            return null;
        }
        Object value = metaData.get(name);
        return value == null ? null : String.valueOf(value);
    }
}
