/*
 * A database thread whose createDbHelper builds a version 4 DbHelper from the stored context and
 * setup callback, then opens the writable database at once.
 */
package com.welvavan.framework;

import android.content.Context;

import com.welvavan.framework.base.db.HelperDbThread;
import com.welvavan.framework.base.log.Logger;

final class DbCreateThread extends HelperDbThread {
    final Context context;
    final DbSetupCallback dbCallback;

    DbCreateThread(String str, String str2, Context context, DbSetupCallback dbCallback) {
        super(str, str2);
        this.context = context;
        this.dbCallback = dbCallback;
    }

    @Override
    public final void createDbHelper(String dbName) {
        Logger.info("BaseDbManager", "DbManager createDbHelper for " + dbName);
        this.helper = new DbHelper(this, this.context, dbName, 4);
        // A failure to open is only logged, so the helper stays assigned and callers of this
        // method are not told.
        try {
            this.helper.getWritableDatabase();
        } catch (Exception e) {
            Logger.error("BaseDbManager", "DBManager CoreDbThread can not get writable database");
        }
    }
}
