package com.welvavan.db;

import com.welvavan.framework.base.db.BaseDb;
import com.welvavan.framework.base.db.DbTableHelper;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.DownloadInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

/**
 * Game download rows live in the table download_list, keyed by their download url. Save, query
 * and delete each run as a background task and report under DbEventKey (1, 2 and 3).
 */
public final class DbHelper
  extends BaseDb
{
  public final void saveGameInfo(DownloadInfo info, Object extra)
  {
    execute(new SaveGameInfoTask(this, info, extra));
  }

  public final void queryDownloadInfos(Object extra)
  {
    execute(new QueryGameInfosTask(this, extra));
  }

  public final void deleteGameInfo(long appId, Object extra)
  {
    execute(new DeleteGameInfoTask(this, appId, extra));
  }

  /**
   * Runs on the caller's thread, unlike queryDownloadInfos, and passes any SQLException to the
   * caller.
   */
  public final List<DownloadInfo> getDownloadList()
      throws SQLException
  {
    DatabaseTableConfig<DownloadInfo> tableConfig = getDownloadInfoConfig();
    Logger.debug("ResDb", "getDownloadList create table with name = " + tableConfig.getTableName());
    DbTableHelper.ensureTable(tableConfig, this.database);
    Dao<DownloadInfo, String> dao = getDao(tableConfig);
    return dao.queryForAll();
  }

  /**
   * Builds a fresh config on each call. Every game info task takes its table name from here.
   */
  public static DatabaseTableConfig<DownloadInfo> getDownloadInfoConfig()
  {
    DatabaseTableConfig<DownloadInfo> config = new DatabaseTableConfig<DownloadInfo>();
    config.setTableName(DbConstants.GameInfoDbTable.Download.getName());
    config.setDataClass(DownloadInfo.class);
    return config;
  }
}
