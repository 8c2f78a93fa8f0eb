package com.welvavan.module.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.framework.AppContext;

/**
 * Keeps the share records of resources, one value per resource id, in the app's preferences so
 * they outlive the process.
 */
public final class RecordStore {

    private static RecordStore instance;

    private final SharedPreferences prefs;

    private RecordStore(Context context) {
        prefs = context.getSharedPreferences("share_record", Context.MODE_PRIVATE);
    }

    public static synchronized RecordStore getInstance() {
        if (instance == null) {
            instance = new RecordStore(AppContext.getInstance().getContext());
        }
        return instance;
    }

    /**
     * Stores value under id, replacing what was kept for it.
     */
    public void put(long id, String value) {
        prefs.edit().putString(String.valueOf(id), value).apply();
    }

    /**
     * The value kept for id, or null when nothing was put for it.
     */
    public String get(long id) {
        return prefs.getString(String.valueOf(id), null);
    }
}
