package com.welvavan.framework.base.db;

/**
 * Opens the database on the db thread, before any task.
 */
final class DbOpenRunnable implements Runnable {
    final DbThread dbThread;

    DbOpenRunnable(DbThread dbThread) {
        this.dbThread = dbThread;
    }

    @Override
    public final void run() {
        dbThread.createDbHelper(dbThread.dbName);
    }
}
