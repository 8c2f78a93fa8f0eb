/*
 * Database setup callback that creates the tables for the DownloadInfo and RingDbInfo classes when
 * the framework sets up the database. Both creations share one try block. If the first one throws,
 * the second is skipped. Any failure is only logged, naming both classes, and is not rethrown.
 */
package com.welvavan.db;

import com.welvavan.framework.DbSetupCallback;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.area.ring.RingDbInfo;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

final class DbTableCreator
  implements DbSetupCallback
{
  @Override
  public final void onCreateDb(ConnectionSource connectionSource)
  {
    Logger.info("DbManager", "DbManager create table " + DownloadInfo.class.getName());
    Logger.info("DbManager", "DbManager create table " + RingDbInfo.class.getName());
    try
    {
      // createTableIfNotExists leaves an existing table as it is, so this does not fail when the
      // table is already present.
      TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
      TableUtils.createTableIfNotExists(connectionSource, RingDbInfo.class);
    }
    catch (Exception e)
    {
      Logger.error("DbManager", "DbManager create table " + DownloadInfo.class.getName() +
    		  " error = " + e.getMessage());
      Logger.error("DbManager", "DbManager create table " + RingDbInfo.class.getName() +
          " error = " + e.getMessage());
    }
  }
}
