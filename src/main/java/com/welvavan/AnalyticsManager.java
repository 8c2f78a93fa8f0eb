package com.welvavan;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.framework.base.log.Logger;

/**
 * The usage statistics of the app. Each event is counted in the app's preferences and logged
 * together with the game area (spec) and forum category the user is in at that moment.
 */
public final class AnalyticsManager
{
    private static final AnalyticsManager instance = new AnalyticsManager();

    private SharedPreferences prefs;
    private long specId;
    private long categoryId;

    private AnalyticsManager()
    {
    }

    public static AnalyticsManager getInstance()
    {
        return instance;
    }

    public void init(Context context)
    {
        prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
    }

    /** The game area whose pages the user opens from now on. */
    public void setSpecId(long specId)
    {
        this.specId = specId;
    }

    /** The forum category the user is in from now on; 0 for none. */
    public void setCategoryId(long categoryId)
    {
        this.categoryId = categoryId;
    }

    /** Counts one event; label tells which item it concerns and may be null. */
    public void onEvent(String event, String label)
    {
        int count = prefs.getInt(event, 0) + 1;
        prefs.edit().putInt(event, count).apply();
        Logger.info(this, "event %s(%s) spec %d category %d, count %d", event, label, specId, categoryId, count);
    }
}
