/*
 * Keeps one process-wide database thread and one shared record store built on it. init creates and
 * starts the thread on its first call only. getSharedDb builds the store on first use from
 * whatever thread exists at that moment.
 */
package com.welvavan.framework;

import android.content.Context;

import com.welvavan.framework.base.db.BaseDb;
import com.welvavan.framework.base.db.DbThread;
import com.welvavan.framework.base.log.Logger;

public final class DbManager {
    private static DbThread dbCore = null;
    private static DbRecordStore recordStore = null;

    public static void init(String dbName, Context context, DbSetupCallback dbCallback) {
        if (dbCallback == null) {
            throw new IllegalArgumentException("helper must not be null");
        }
        Logger.info("BaseDbManager", "init db with name %s", dbName);
        if (dbCore == null) {
            dbCore = new DbCreateThread("DataDbThread", dbName, context, dbCallback);
            dbCore.startThread();
        }
    }

    public static DbThread getDatabase() {
        return dbCore;
    }

    public static synchronized BaseDb getSharedDb() {
        BaseDb sharedDb;
        synchronized (DbManager.class) {
            // Called before init, this wraps a null thread and keeps that store for every later
            // call.
            if (recordStore == null) {
                recordStore = new DbRecordStore();
                recordStore.init(dbCore);
            }
            sharedDb = recordStore;
        }
        return sharedDb;
    }
}
