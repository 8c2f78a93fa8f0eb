/*
 * Background database task that deletes one ring row by its integer id and reports the outcome on
 * DbEventKey with event code 10. RingInfoDb.deleteRingInfo builds it and passes it to execute.
 * Both callbacks publish [Boolean success, id, extra], so a listener can match the result to its
 * request through the id or the caller's extra object.
 */
package com.welvavan.db;

import com.welvavan.framework.base.db.DbError;
import com.welvavan.framework.base.db.DbTableHelper;
import com.welvavan.framework.base.db.DbTask;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.ring.RingDbInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

final class DeleteRingInfoTask
  extends DbTask
{
  DeleteRingInfoTask(RingInfoDb owner, int id, Object extra)
  {
    this.owner = owner;
    this.id = id;
    this.extra = extra;
  }
    
  @Override
  public final void doInBackground()
    throws SQLException
  {
    DatabaseTableConfig<RingDbInfo> tableConfig = RingInfoDb.getRingInfoConfig();
    Logger.debug("RingDb", "deleteDownloadRingInfo create table with name = " + tableConfig.getTableName() + ",id = " + this.id);
    // ensureTable gets the same hlx_ring_info config that the DAO is built from below, so both
    // refer to the same table.
    DbTableHelper.ensureTable(tableConfig, this.owner.database);
    Dao<RingDbInfo, Integer> dao = this.owner.getDao(tableConfig);
    // An id with no matching row deletes nothing. The returned count is ignored, so that case
    // still ends in onSuccess rather than onFailure.
    dao.deleteById(this.id);
  }
        
  @Override
  public final void onSuccess(Object result)
  {
    // The int id is boxed to Integer in the payload, at index 1 after the success flag.
    EventNotifyCenter.notifyEvent(DbEventKey.class, 10, new Object[] { Boolean.valueOf(true), this.id, this.extra });
  }
    
  @Override
  public final void onFailure(DbError error)
  {
    EventNotifyCenter.notifyEvent(DbEventKey.class, 10, new Object[] { Boolean.valueOf(false), this.id, this.extra });
  }
    
  final int id;
  final Object extra;
  final RingInfoDb owner;
}
