/*
 * Keeps the downloaded ring rows in a map keyed by ring id, so lookups never touch the database;
 * every access synchronizes on that map. init registers two DbRecordEvent handlers, and load
 * replaces the map's content with every row RingInfoDb returns. save and deleteById change the map
 * first and then queue the matching RingInfoDb write with a null extra, so the map can be ahead of
 * the table until that task runs.
 */
package com.welvavan.db;

import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.area.ring.RingDbInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloaded rings in memory, by ring id, as DownloadDbHelper keeps the games: read in when
 * the database opens, changed in memory at once and in hlx_ring_info through RingInfoDb's tasks.
 */
public final class DownloadDbHelper2
{
    /**
     * Serves as the lock for every read and write below, since a HashMap is not thread-safe on its
     * own.
     */
    private final Map<Integer, RingDbInfo> rings = new HashMap<Integer, RingDbInfo>();

    DownloadDbHelper2(byte unused)
    {
    }

    public static DownloadDbHelper2 getInstance()
    {
        return ResCacheHolder.instance;
    }

    /**
     * Waits for the database to open, which happens after this call at start-up.
     */
    public static void init()
    {
        EventNotifyCenter.add(DbRecordEvent.class, new ResCacheDbOpenHandler(getInstance()));
        EventNotifyCenter.add(DbRecordEvent.class, new ResCacheServiceRestartHandler(getInstance()));
    }

    /**
     * Static entry points to the private load; both run the same full reload.
     */
    static void access$3300(DownloadDbHelper2 cache)
    {
        cache.load();
    }

    static void access$3400(DownloadDbHelper2 cache)
    {
        cache.load();
    }

    private void load()
    {
        try
        {
            // The query runs outside the lock, so lookups wait only for the swap below; an
            // SQLException leaves the previous map untouched.
            Iterable<RingDbInfo> rows = ((RingInfoDb) DbManager.getRingInfoDb()).queryAllRingInfos();
            synchronized (rings)
            {
                // Clearing first drops rings that are no longer in the table; a later row whose id
                // was already seen replaces the earlier one.
                rings.clear();
                for (RingDbInfo ring : rows)
                {
                    rings.put(ring.id, ring);
                }
            }
            Logger.info("ResInfoMemCache", "load %d ring infos", rings.size());
        }
        catch (SQLException e)
        {
            Logger.error("ResInfoMemCache", "load ring infos error = " + e.getMessage());
        }
    }

    public RingDbInfo findById(int id)
    {
        synchronized (rings)
        {
            return rings.get(id);
        }
    }

    /**
     * The ring downloaded from url, or null.
     */
    public RingDbInfo findByUrl(String url)
    {
        synchronized (rings)
        {
            // Scans every ring in turn; when several rings share a url, the first one the HashMap
            // yields is returned.
            for (RingDbInfo ring : rings.values())
            {
                if (ring.downUrl != null && ring.downUrl.equals(url))
                {
                    return ring;
                }
            }
            return null;
        }
    }

    public void save(RingDbInfo ring)
    {
        synchronized (rings)
        {
            // A ring whose id is already present replaces the stored one.
            rings.put(ring.id, ring);
        }
        ((RingInfoDb) DbManager.getRingInfoDb()).saveRingInfo(ring, null);
    }

    public void deleteById(int id)
    {
        synchronized (rings)
        {
            // Removing an unknown id leaves the map as it is, but the table delete is queued
            // anyway.
            rings.remove(id);
        }
        ((RingInfoDb) DbManager.getRingInfoDb()).deleteRingInfo(id, null);
    }
}
