package com.welvavan.framework.base.db;

import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public final class DbTableHelper {

    private DbTableHelper() {
    }

    /**
     * Creates config's table in database unless it is there already.
     */
    public static <T> void ensureTable(DatabaseTableConfig<T> config, DbThread database) throws SQLException {
        TableUtils.createTableIfNotExists(database.getConnectionSource(), config);
    }
}
