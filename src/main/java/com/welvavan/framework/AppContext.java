package com.welvavan.framework;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * The framework's hold on the application: its context, a main-thread handler, the app's
 * directories on external storage and the database set-up.
 */
public final class AppContext {
    private static final AppContext instance = new AppContext();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private File logDir;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Creates the app's root directory, path being relative to external storage.
     */
    public void setRootDir(String path) {
        new File(Environment.getExternalStorageDirectory(), path).mkdirs();
    }

    /**
     * Sets and creates the log directory, path being relative to external storage.
     */
    public void setLogDir(String path) {
        logDir = new File(Environment.getExternalStorageDirectory(), path);
        logDir.mkdirs();
    }

    public File getLogDir() {
        return logDir;
    }

    /**
     * Opens the database dbName on its own thread; callback creates its tables.
     */
    public void registerDbSetupCallback(String dbName, DbSetupCallback callback) {
        DbManager.init(dbName, context, callback);
    }
}
