package com.welvavan.framework;

import com.welvavan.framework.base.db.DbError;
import com.welvavan.framework.base.db.DbTask;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.sql.SQLException;

/**
 * Stores one download record; a failure is only logged.
 */
final class SaveRecordTask extends DbTask {
    final DownloadManager manager;
    final DbRecordStore store;
    final DownloadRecord record;

    SaveRecordTask(DownloadManager manager, DbRecordStore store, DownloadRecord record) {
        this.manager = manager;
        this.store = store;
        this.record = record;
    }

    @Override
    public final void doInBackground() throws SQLException {
        store.saveRecord(record);
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(DbError error) {
        Logger.error("DownloadManager", "save record %s error %s", record.url, error.toString());
    }
}
