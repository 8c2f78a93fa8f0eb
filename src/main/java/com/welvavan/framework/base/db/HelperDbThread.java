package com.welvavan.framework.base.db;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * A DbThread whose database is an ORMLite open helper, built by createDbHelper.
 */
public abstract class HelperDbThread extends DbThread {
    protected OrmLiteSqliteOpenHelper helper;

    protected HelperDbThread(String threadName, String dbName) {
        super(threadName, dbName);
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return helper.getConnectionSource();
    }
}
