/*
 * A DbTask queued by DbHelper.deleteGameInfo. doInBackground removes every download_list row whose
 * appid column equals the given id. onSuccess and onFailure each post event 3 under DbEventKey, so
 * a listener learns the outcome together with the appId and the caller's extra.
 */
package com.welvavan.db;

import com.welvavan.framework.base.db.DbError;
import com.welvavan.framework.base.db.DbTableHelper;
import com.welvavan.framework.base.db.DbTask;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.DownloadInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Deletes the rows of one game in the background and reports event 3, with payload {success,
 * appId, extra}.
 */
final class DeleteGameInfoTask
  extends DbTask
{
  DeleteGameInfoTask(DbHelper owner, long appId, Object extra)
  {
    this.owner = owner;
    this.appId = appId;
    this.extra = extra;
  }

  @Override
  public final void doInBackground()
    throws SQLException
  {
    DatabaseTableConfig<DownloadInfo> tableConfig = DbHelper.getDownloadInfoConfig();
    Logger.debug("ResDb", "deleteDownloadGameInfo appid = " + this.appId);
    DbTableHelper.ensureTable(tableConfig, this.owner.database);
    Dao<DownloadInfo, String> dao = this.owner.getDao(tableConfig);
    // Rows are keyed by url, so the game's rows are found by their appid column.
    DeleteBuilder<DownloadInfo, String> delete = dao.deleteBuilder();
    // SelectArg binds appId as a query parameter instead of writing it into the SQL text.
    delete.where().eq("appid", new SelectArg(this.appId));
    // A delete that matches no rows still completes normally; only an SQLException leaves
    // doInBackground.
    delete.delete();
  }

  @Override
  public final void onSuccess(Object result)
  {
    // appId is boxed to a Long in the payload; listeners tell deletions apart by it and by extra.
    EventNotifyCenter.notifyEvent(DbEventKey.class, 3, new Object[] { Boolean.valueOf(true), this.appId, this.extra });
  }

  @Override
  public final void onFailure(DbError error)
  {
    EventNotifyCenter.notifyEvent(DbEventKey.class, 3, new Object[] { Boolean.valueOf(false), this.appId, this.extra });
  }

  final long appId;
  final Object extra;
  final DbHelper owner;
}
