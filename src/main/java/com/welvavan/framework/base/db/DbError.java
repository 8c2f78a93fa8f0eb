package com.welvavan.framework.base.db;

/**
 * Why a DbTask failed; wraps the exception its doInBackground threw.
 */
public class DbError extends Exception {

    public DbError(Throwable cause) {
        super(cause);
    }
}
