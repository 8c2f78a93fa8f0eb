/*
 * A background task that deletes one named record through the record store. doInBackground runs
 * the delete, then onSuccess or onFailure posts event code 264 under DbRecordEvent with a true or
 * false flag and the record name. onFailure also logs the error.
 */
package com.welvavan.framework;

import com.welvavan.framework.base.db.DbError;
import com.welvavan.framework.base.db.DbTask;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;

import java.sql.SQLException;

final class DelRecordCallback extends DbTask {
    final DbRecordStore recordStore;
    final String recordName;

    DelRecordCallback(DbRecordStore recordStore, String recordName) {
        this.recordStore = recordStore;
        this.recordName = recordName;
    }

    @Override
    public final void doInBackground() throws SQLException {
        this.recordStore.delRecord(this.recordName);
    }

    @Override
    public final void onSuccess(Object result) {
        EventNotifyCenter.notifyEvent(DbRecordEvent.class, 264, true, this.recordName);
    }

    @Override
    public final void onFailure(DbError exception) {
        // Listeners get the same code with false, so they must read the flag to tell the outcomes
        // apart.
        EventNotifyCenter.notifyEvent(DbRecordEvent.class, 264, false, this.recordName);
        Logger.error("BaseDataDb", "asyncDelRecord error %s", exception.toString());
    }
}
