/*
 * Maps each screenshot path to the name of the app in front when it was taken. Each path is one
 * entry in the "screenshot_store" preferences.
 */
package com.welvavan.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.HTApplication;

/**
 * 截图索引：每张截图的路径对应截图时前台应用的名字，截图目录列表按它显示来源。
 */
public final class ScreenshotStore
{
    private static ScreenshotStore instance;

    private final SharedPreferences prefs;

    private ScreenshotStore(Context context)
    {
        // getInstance makes this once per process, and all callers share these preferences.
        prefs = context.getSharedPreferences("screenshot_store", Context.MODE_PRIVATE);
    }

    public static synchronized ScreenshotStore getInstance()
    {
        if (instance == null)
        {
            instance = new ScreenshotStore(HTApplication.getAppContext());
        }
        return instance;
    }

    /**
     * 登记一张截图及截图时的应用名
     */
    public void addScreenshot(String topText, String path)
    {
        // The path is the key, so adding the same path again overwrites the stored name.
        prefs.edit().putString(path, topText).apply();
    }

    public void removeScreenshot(String path)
    {
        prefs.edit().remove(path).apply();
    }

    public void removeAllScreenshots()
    {
        // Removes every entry in this preferences file.
        prefs.edit().clear().apply();
    }

    /**
     * 截图时的应用名；未登记的截图为 null
     */
    public String getTopText(String path)
    {
        return prefs.getString(path, null);
    }
}
