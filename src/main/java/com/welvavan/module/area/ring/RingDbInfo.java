/*
 * Maps a ring to a row of the ORMLite table and back. getDbInfo copies a RingInfo's eight stored
 * fields into a new row, and getRingInfo builds a fresh RingInfo from a row. playing and everClick
 * are not columns, so a ring rebuilt from a row has both false.
 */
package com.welvavan.module.area.ring;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of the hlx_ring_info table: a downloaded ring, keyed by the ring id.
 */
@DatabaseTable(tableName = "hlx_ring_info")
public class RingDbInfo {

    /**
     * Marked as the primary key, so the table holds at most one row per ring id.
     */
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String intro;
    @DatabaseField
    public String downUrl;
    @DatabaseField
    public int seconds;
    @DatabaseField
    public int playCount;
    @DatabaseField
    public int isfavorite;
    @DatabaseField
    public int flag;

    /**
     * ORMLite builds the rows it reads through this no-argument constructor.
     */
    public RingDbInfo() {
    }

    /**
     * ring must not be null, because it is read at once. The row is a snapshot, and later changes
     * to ring do not reach it.
     */
    public static RingDbInfo getDbInfo(RingInfo ring) {
        RingDbInfo dbInfo = new RingDbInfo();
        dbInfo.id = ring.id;
        dbInfo.name = ring.name;
        dbInfo.intro = ring.intro;
        dbInfo.downUrl = ring.downUrl;
        dbInfo.seconds = ring.seconds;
        dbInfo.playCount = ring.playCount;
        dbInfo.isfavorite = ring.isfavorite;
        dbInfo.flag = ring.flag;
        return dbInfo;
    }

    /**
     * The ring a row was saved for; null for a null row.
     */
    public static RingInfo getRingInfo(RingDbInfo dbInfo) {
        if (dbInfo == null) {
            return null;
        }
        RingInfo ring = new RingInfo();
        ring.id = dbInfo.id;
        ring.name = dbInfo.name;
        ring.intro = dbInfo.intro;
        ring.downUrl = dbInfo.downUrl;
        ring.seconds = dbInfo.seconds;
        ring.playCount = dbInfo.playCount;
        ring.isfavorite = dbInfo.isfavorite;
        ring.flag = dbInfo.flag;
        return ring;
    }

    @Override
    public String toString() {
        // Shows only id, name, downUrl and flag, leaving out intro, seconds, playCount and
        // isfavorite.
        return "RingDbInfo{id=" + id + ", name=" + name + ", downUrl=" + downUrl + ", flag=" + flag + "}";
    }
}
