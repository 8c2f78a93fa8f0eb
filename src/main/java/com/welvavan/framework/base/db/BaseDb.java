package com.welvavan.framework.base.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's table stores: bound to a DbThread by init, it hands out DAOs for table configs
 * and runs DbTasks on that thread.
 */
public abstract class BaseDb {
    public DbThread database;
    private final Map<String, Dao<?, ?>> daos = new HashMap<String, Dao<?, ?>>();

    public void init(DbThread database) {
        this.database = database;
    }

    /**
     * The DAO of config's table; one per table name, made on first use.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T, ID> Dao<T, ID> getDao(DatabaseTableConfig<T> config) throws SQLException {
        Dao<T, ID> dao = (Dao<T, ID>) daos.get(config.getTableName());
        if (dao == null) {
            dao = DaoManager.createDao(database.getConnectionSource(), config);
            daos.put(config.getTableName(), dao);
        }
        return dao;
    }

    public void execute(DbTask task) {
        database.execute(task);
    }
}
