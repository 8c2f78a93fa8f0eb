package com.welvavan.framework.base.db;

import android.os.Handler;
import android.os.HandlerThread;

import com.j256.ormlite.support.ConnectionSource;

/**
 * A database with its own thread: startThread opens the database on that thread, and every task
 * handed to execute runs there afterwards, one at a time in order.
 */
public abstract class DbThread {
    private final HandlerThread thread;
    final String dbName;
    private Handler handler;

    protected DbThread(String threadName, String dbName) {
        this.thread = new HandlerThread(threadName);
        this.dbName = dbName;
    }

    public void startThread() {
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(new DbOpenRunnable(this));
    }

    /**
     * Opens the database named dbName. Runs on the db thread before any task.
     */
    public abstract void createDbHelper(String dbName);

    public abstract ConnectionSource getConnectionSource();

    public void execute(final DbTask task) {
        handler.post(new DbTaskRunnable(this, task));
    }
}
