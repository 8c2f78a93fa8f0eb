package com.welvavan.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.welvavan.framework.AppContext;
import com.welvavan.framework.ToolConfig;

import java.io.File;

/**
 * Where downloads are stored, and the small values the download and ring screens keep (such as
 * "ringType" and "setting_hot_dot"). The download folder is the stored "download_path", or
 * sampleapp/&lt;tool&gt;/download on the external storage.
 */
public final class StoragePathManager
{
    private static final StoragePathManager instance = new StoragePathManager();
    private static String downloadDir;

    private StoragePathManager()
    {
    }

    public static StoragePathManager getInstance()
    {
        return instance;
    }

    public static void init()
    {
        refresh();
    }

    /**
     * Reads the download folder again (it may have been changed or removed) and creates it.
     */
    public static void refresh()
    {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dir = instance.prefs().getString("download_path", null);
        if (dir == null)
        {
            dir = root + File.separator + "sampleapp" + File.separator + ToolConfig.toolName + File.separator + "download";
        }
        new File(dir).mkdirs();
        downloadDir = dir;
    }

    public static String getDownloadDir()
    {
        return downloadDir;
    }

    /**
     * The download folder as seen from the root of its storage card.
     */
    public static String getRootPath()
    {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return downloadDir.startsWith(root) ? downloadDir.substring(root.length()) : downloadDir;
    }

    /**
     * The stored value of key, "" when none is stored.
     */
    public String getString(String key)
    {
        return prefs().getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return prefs().getBoolean(key, defValue);
    }

    public void put(String key, String value)
    {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value)
    {
        prefs().edit().putBoolean(key, value).apply();
    }

    private SharedPreferences prefs()
    {
        return AppContext.getInstance().getContext().getSharedPreferences("storage_path", Context.MODE_PRIVATE);
    }
}
