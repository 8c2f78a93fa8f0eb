/*
 * Writes one RingDbInfo row into hlx_ring_info and publishes event code 8 on DbEventKey with
 * [success, info, extra]. doInBackground ensures the table from the same config the DAO is built
 * with, then calls createOrUpdate keyed on the Integer id. onSuccess and onFailure send the same
 * payload except for the Boolean.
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

final class SaveRingInfoTask
  extends DbTask
{
  SaveRingInfoTask(RingInfoDb owner, RingDbInfo info, Object extra)
  {
    this.owner = owner;
    this.info = info;
    this.extra = extra;
  }
    
  @Override
  public final void doInBackground()
    throws SQLException
  {
    DatabaseTableConfig<RingDbInfo> tableConfig = RingInfoDb.getRingInfoConfig();
    // info is concatenated into the message, so its toString output appears in the log.
    Logger.debug("RingDb", "saveDownloadRingInfo create table with name = " + tableConfig.getTableName() +
    		" , ring info = " + this.info);
    DbTableHelper.ensureTable(tableConfig, this.owner.database);
    Dao<RingDbInfo, Integer> dao = this.owner.getDao(tableConfig);
    // Saving an info whose id already has a row updates that row instead of adding a second one.
    dao.createOrUpdate(this.info);
    
    Logger.debug("RingDb", "saveDownloadRingInfo  info = " + this.info.id);
  }
        
  @Override
  public final void onSuccess(Object result)
  {
    EventNotifyCenter.notifyEvent(DbEventKey.class, 8, new Object[] { Boolean.valueOf(true), this.info, this.extra });
  }
    
  @Override
  public final void onFailure(DbError error)
  {
    // The payload still carries info on failure, so the listener can tell which save failed.
    EventNotifyCenter.notifyEvent(DbEventKey.class, 8, new Object[] { Boolean.valueOf(false), this.info, this.extra });
  }
    
  final RingDbInfo info;
  final Object extra;
  final RingInfoDb owner;
}
