package com.welvavan.framework.base.db;

import java.sql.SQLException;

/**
 * One unit of database work. doInBackground runs on the db thread; when it returns, onSuccess gets
 * queryResult (whatever doInBackground left there), and when it throws, onFailure gets the error.
 * Both are called on the db thread too.
 */
public abstract class DbTask {
    /** The result doInBackground hands to onSuccess. */
    protected Object queryResult;

    public abstract void doInBackground() throws SQLException;

    public abstract void onSuccess(Object result);

    public abstract void onFailure(DbError error);

    final void run() {
        try {
            doInBackground();
        } catch (SQLException e) {
            onFailure(new DbError(e));
            return;
        }
        onSuccess(queryResult);
    }
}
