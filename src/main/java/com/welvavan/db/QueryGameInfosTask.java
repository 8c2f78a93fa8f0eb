/*
 * Loads every row of the download-info table in the background and publishes the list on
 * DbEventKey with event code 2. doInBackground stores the rows in the inherited queryResult field.
 * onSuccess casts its argument back to List<DownloadInfo> and sends [true, list, extra]. On
 * failure the payload is [false, null, extra], so listeners must check the flag before reading
 * index 1.
 */
package com.welvavan.db;

import com.welvavan.framework.base.db.DbError;
import com.welvavan.framework.base.db.DbTableHelper;
import com.welvavan.framework.base.db.DbTask;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.DownloadInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

final class QueryGameInfosTask
  extends DbTask
{
	@SuppressWarnings({ "rawtypes", "unchecked" })
	QueryGameInfosTask(DbHelper owner, Object extra)
	{
		this.owner = owner;
		this.extra = extra;
	}
	
	@Override
	public final void doInBackground()
			throws SQLException
	{	
		// Raw DatabaseTableConfig and Dao types are used here, so the cast of queryForAll's result
		// to List<DownloadInfo> is not checked at runtime.
		DatabaseTableConfig tableConfig = DbHelper.getDownloadInfoConfig();
		Logger.debug("ResDb", "queryDownloadGameInfos create table with name = " + tableConfig.getTableName());
		DbTableHelper.ensureTable(tableConfig, this.owner.database);
		Dao dao = this.owner.getDao(tableConfig);
		
		@SuppressWarnings("unchecked")
		List<DownloadInfo> downloadInfos =  dao.queryForAll();
		// The rows are left in queryResult, which onSuccess receives.
		queryResult = downloadInfos;
	}
  
	@Override
	public final void onSuccess(Object result)
	{
		// An empty table arrives as an empty list, because queryForAll returns an empty list
		// rather than null.
		EventNotifyCenter.notifyEvent(DbEventKey.class, 2, new Object[] { Boolean.valueOf(true), (List<DownloadInfo>)result, this.extra });
	}
  
	@Override
	public final void onFailure(DbError error)
	{
		EventNotifyCenter.notifyEvent(DbEventKey.class, 2, new Object[] { Boolean.valueOf(false), null, this.extra });
	}
  
	final Object extra;
	final DbHelper owner;
}
