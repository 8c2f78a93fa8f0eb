package com.welvavan.ui.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.HTApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The article pages the user has opened, kept across starts, so lists can show read titles in
 * another colour.
 */
public final class ReadRecordManager {
    private static ReadRecordManager instance;

    private final SharedPreferences prefs;
    private final Set<String> urls;

    private ReadRecordManager() {
        prefs = HTApplication.getAppContext().getSharedPreferences("read_record", Context.MODE_PRIVATE);
        urls = new HashSet<String>(prefs.getStringSet("urls", new HashSet<String>()));
    }

    public static synchronized ReadRecordManager getInstance() {
        if (instance == null) {
            instance = new ReadRecordManager();
        }
        return instance;
    }

    /** Marks url as read; null is ignored. */
    public synchronized void record(String url) {
        if (url != null && urls.add(url)) {
            prefs.edit().putStringSet("urls", new HashSet<String>(urls)).apply();
        }
    }

    public synchronized boolean isRead(String url) {
        return urls.contains(url);
    }
}
