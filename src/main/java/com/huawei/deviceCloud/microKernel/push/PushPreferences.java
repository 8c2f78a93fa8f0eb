/*
 * Reads and writes long and int values of one SharedPreferences file.
 */
package com.huawei.deviceCloud.microKernel.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named private preferences file of the push relay. Missing keys read as 0.
 */
public class PushPreferences {
    private final SharedPreferences preferences;

    public PushPreferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void saveLong(String key, long value) {
        // commit writes to storage before returning, and its boolean result is ignored;
        // EventReceiver saves its check time here before the check starts.
        preferences.edit().putLong(key, value).commit();
    }
}
