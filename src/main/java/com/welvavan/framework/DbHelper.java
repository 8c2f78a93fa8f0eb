package com.welvavan.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * Open helper of the app database; creating or upgrading it runs the setup callback the db
 * thread was given, which creates the tables.
 */
final class DbHelper extends OrmLiteSqliteOpenHelper {
    final DbCreateThread thread;

    DbHelper(DbCreateThread thread, Context context, String dbName, int version) {
        super(context, dbName, null, version);
        this.thread = thread;
    }

    @Override
    public final void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        thread.dbCallback.onCreateDb(connectionSource);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        thread.dbCallback.onCreateDb(connectionSource);
    }
}
