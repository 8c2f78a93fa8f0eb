package com.welvavan.framework;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.welvavan.framework.base.db.BaseDb;
import com.welvavan.framework.base.db.DbTableHelper;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.sql.SQLException;
import java.util.List;

/**
 * The shared database's store of download records, keyed by their url.
 */
final class DbRecordStore extends BaseDb {
    private final DatabaseTableConfig<DownloadRecord> recordConfig = new DatabaseTableConfig<DownloadRecord>();

    DbRecordStore() {
        recordConfig.setTableName("download_record");
        recordConfig.setDataClass(DownloadRecord.class);
    }

    /**
     * Deletes the record of url on the caller's thread; a missing record is no error.
     */
    final void delRecord(String url) throws SQLException {
        DbTableHelper.ensureTable(recordConfig, database);
        Dao<DownloadRecord, String> dao = getDao(recordConfig);
        dao.deleteById(url);
    }

    /**
     * Every stored record, read on the caller's thread.
     */
    final List<DownloadRecord> queryAll() throws SQLException {
        DbTableHelper.ensureTable(recordConfig, database);
        Dao<DownloadRecord, String> dao = getDao(recordConfig);
        return dao.queryForAll();
    }

    /**
     * Stores record, new or changed, on the caller's thread.
     */
    final void saveRecord(DownloadRecord record) throws SQLException {
        DbTableHelper.ensureTable(recordConfig, database);
        Dao<DownloadRecord, String> dao = getDao(recordConfig);
        dao.createOrUpdate(record);
    }

    /**
     * Deletes the record of url on the db thread and posts DbRecordEvent 264 with the outcome.
     */
    final void asyncDelRecord(String url) {
        execute(new DelRecordCallback(this, url));
    }
}
