package com.welvavan.framework.base.db;

/**
 * Runs one task on the db thread.
 */
final class DbTaskRunnable implements Runnable {
    final DbThread dbThread;
    final DbTask task;

    DbTaskRunnable(DbThread dbThread, DbTask task) {
        this.dbThread = dbThread;
        this.task = task;
    }

    @Override
    public final void run() {
        task.run();
    }
}
