package com.welvavan.framework;

import com.welvavan.framework.base.db.DbError;
import com.welvavan.framework.base.db.DbTask;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads the stored download records into the manager, unfinished ones as paused, and posts 265
 * and 261.
 */
final class LoadRecordsTask extends DbTask {
    final DownloadManager manager;
    final DbRecordStore store;

    LoadRecordsTask(DownloadManager manager, DbRecordStore store) {
        this.manager = manager;
        this.store = store;
    }

    @Override
    public final void doInBackground() throws SQLException {
        queryResult = store.queryAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object result) {
        for (DownloadRecord record : (List<DownloadRecord>) result) {
            if (record.state != DownloadRecord.State.COMPLETION.state) {
                record.pause = true;
            }
            if (!manager.records.containsKey(record.url)) {
                manager.records.put(record.url, record);
            }
        }
        Logger.info("DownloadManager", "load %d records", manager.records.size());
        EventNotifyCenter.notifyEvent(DbRecordEvent.class, 265);
        EventNotifyCenter.notifyEvent(DbRecordEvent.class, 261);
    }

    @Override
    public final void onFailure(DbError error) {
        Logger.error("DownloadManager", "load records error %s", error.toString());
    }
}
