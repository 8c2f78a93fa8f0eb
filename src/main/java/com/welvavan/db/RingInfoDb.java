/*
 * Facade over the hlx_ring_info table. Save, query and delete each wrap a task object and pass it
 * to the inherited execute, and their results come back as DbEventKey events 8, 9 and 10 carrying
 * the caller's extra object. queryAllRingInfos instead reads on the calling thread, returns the
 * rows directly and throws SQLException. Every path builds its table config through
 * getRingInfoConfig.
 */
package com.welvavan.db;

import com.welvavan.framework.base.db.BaseDb;
import com.welvavan.framework.base.db.DbThread;
import com.welvavan.framework.base.db.DbTableHelper;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.area.ring.RingDbInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public final class RingInfoDb
  extends BaseDb
{
  @Override
  public final void init(DbThread handle)
  {
    super.init(handle);
  }
  
  public final void saveRingInfo(RingDbInfo download, Object extra)
  {
    execute(new SaveRingInfoTask(this, download, extra));
  }
  
  public final void queryRingInfos(Object extra)
  {
    execute(new QueryRingInfosTask(this, extra));
  }
  
  public final List<RingDbInfo> queryAllRingInfos()
      throws SQLException
  {
    DatabaseTableConfig<RingDbInfo> tableConfig = getRingInfoConfig();
    Logger.debug("RingDb", "queryDownloadRingInfos create table with name = " + tableConfig.getTableName());
    // Ensuring the table before getting the DAO lets this direct read work even if hlx_ring_info
    // does not exist yet.
    DbTableHelper.ensureTable(tableConfig, this.database);
    Dao<RingDbInfo, Integer> dao = getDao(tableConfig);
    return dao.queryForAll();
  }
  
  public final void deleteRingInfo(int id, Object extra)
  {
    execute(new DeleteRingInfoTask(this, id, extra));
  }
    
  public static DatabaseTableConfig<RingDbInfo> getRingInfoConfig()
  {
    // A new config object is built on each call and nothing is cached, so each task and query gets
    // its own instance.
    DatabaseTableConfig<RingDbInfo> config = new DatabaseTableConfig<RingDbInfo>();
    config.setTableName("hlx_ring_info");
    config.setDataClass(RingDbInfo.class);
    return config;
  }
}
