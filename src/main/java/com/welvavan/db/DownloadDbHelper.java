package com.welvavan.db;

import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.DownloadInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The game download rows in memory, by appid, so screens can ask for a game's download at once.
 * The rows are read in when the database opens (or the download service restarts); changes go
 * to memory at once and to the download_list table through DbHelper's tasks.
 */
public final class DownloadDbHelper
{
    private final Map<Long, DownloadInfo> infos = new HashMap<Long, DownloadInfo>();

    DownloadDbHelper(byte unused)
    {
    }

    public static DownloadDbHelper getInstance()
    {
        return ResInfoMemCacheHolder.instance;
    }

    /**
     * Waits for the database to open, which happens after this call at start-up.
     */
    public static void init()
    {
        EventNotifyCenter.add(DbRecordEvent.class, new ResInfoDbOpenHandler(getInstance()));
        EventNotifyCenter.add(DbRecordEvent.class, new ResInfoServiceRestartHandler(getInstance()));
    }

    static void access$3300(DownloadDbHelper cache)
    {
        cache.load();
    }

    static void access$3400(DownloadDbHelper cache)
    {
        cache.load();
    }

    private void load()
    {
        try
        {
            Iterable<DownloadInfo> rows = ((DbHelper) DbManager.getGameInfoDb()).getDownloadList();
            synchronized (infos)
            {
                infos.clear();
                for (DownloadInfo info : rows)
                {
                    infos.put(info.appid, info);
                }
            }
            Logger.info("ResInfoMemCache", "load %d download infos", infos.size());
        }
        catch (SQLException e)
        {
            Logger.error("ResInfoMemCache", "load download infos error = " + e.getMessage());
        }
    }

    /**
     * The download row of a game, or null when it has none.
     */
    public DownloadInfo getDownloadInfo(long appid)
    {
        synchronized (infos)
        {
            return infos.get(appid);
        }
    }

    public void save(DownloadInfo info)
    {
        synchronized (infos)
        {
            infos.put(info.appid, info);
        }
        ((DbHelper) DbManager.getGameInfoDb()).saveGameInfo(info, null);
    }

    public void removeDownloadInfo(long appid)
    {
        synchronized (infos)
        {
            infos.remove(appid);
        }
        ((DbHelper) DbManager.getGameInfoDb()).deleteGameInfo(appid, null);
    }
}
