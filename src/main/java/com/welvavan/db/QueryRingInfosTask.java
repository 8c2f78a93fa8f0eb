/*
 * Reads all rows of hlx_ring_info in the background and publishes them on DbEventKey with event
 * code 9. doInBackground ensures the table, gets a typed DAO with Integer ids, and leaves the list
 * in queryResult. onSuccess sends [true, list, extra]. onFailure sends [false, null, extra].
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
import java.util.List;

final class QueryRingInfosTask
  extends DbTask
{
    QueryRingInfosTask(RingInfoDb owner, Object extra)
    {
        this.owner = owner;
        this.extra = extra;
    }

	@Override
	public final void doInBackground()
			throws SQLException
	{	
		DatabaseTableConfig<RingDbInfo> tableConfig = RingInfoDb.getRingInfoConfig();
		Logger.debug("RingDb", "queryDownloadRingInfos create table with name = " + tableConfig.getTableName());
		// The table is ensured first, so a query against a database that lacks hlx_ring_info can
		// run without a missing-table error.
		DbTableHelper.ensureTable(tableConfig, this.owner.database);
		Dao<RingDbInfo, Integer> dao = this.owner.getDao(tableConfig);
		
		// queryForAll loads the whole table into one in-memory list, which is empty when there are
		// no rows.
		List<RingDbInfo> downloadInfos =  dao.queryForAll();
		queryResult = downloadInfos;
	}
  
	@Override
	public final void onSuccess(Object result)
	{
		EventNotifyCenter.notifyEvent(DbEventKey.class, 9, new Object[] { Boolean.valueOf(true), (List<RingDbInfo>)result, this.extra });
	}
  
	@Override
	public final void onFailure(DbError error)
	{
		// Index 1 is null on failure, so a listener has to test the Boolean at index 0 before
		// using the list.
		EventNotifyCenter.notifyEvent(DbEventKey.class, 9, new Object[] { Boolean.valueOf(false), null, this.extra });
	}
  
	final Object extra;
	final RingInfoDb owner;
}
