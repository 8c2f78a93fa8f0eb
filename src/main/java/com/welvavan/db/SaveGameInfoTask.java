/*
 * Inserts or updates one DownloadInfo row and publishes event code 1 on DbEventKey with [success,
 * info, extra]. The same info object is sent in both outcomes. Unlike the ring tasks,
 * doInBackground does not call DbTableHelper.ensureTable before getting the DAO, so the table has
 * to exist already.
 */
package com.welvavan.db;

import com.welvavan.framework.base.db.DbError;
import com.welvavan.framework.base.db.DbTask;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.DownloadInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

final class SaveGameInfoTask
  extends DbTask
{
  SaveGameInfoTask(DbHelper owner, DownloadInfo info, Object extra)
  {
    this.owner = owner;
    this.info = info;
    this.extra = extra;
  }
    
  @Override
  public final void doInBackground()
    throws SQLException
  {
    DatabaseTableConfig<DownloadInfo> tableConfig = DbHelper.getDownloadInfoConfig();
    Dao<DownloadInfo, String> dao = this.owner.getDao(tableConfig);
    // createOrUpdate inserts when no row has this info's String id and updates the existing row
    // otherwise.
    dao.createOrUpdate(this.info);
    // This log runs only after a successful write, because an exception from createOrUpdate leaves
    // the method first.
    Logger.debug("ResDb", "saveDownloadGameInfo  info = " + this.info.appid);
  }
        
  @Override
  public final void onSuccess(Object result)
  {
    EventNotifyCenter.notifyEvent(DbEventKey.class, 1, new Object[] { Boolean.valueOf(true), this.info, this.extra });
  }
    
  @Override
  public final void onFailure(DbError error)
  {
    EventNotifyCenter.notifyEvent(DbEventKey.class, 1, new Object[] { Boolean.valueOf(false), this.info, this.extra });
  }
    
  final DownloadInfo info;
  final Object extra;
  final DbHelper owner;
}
