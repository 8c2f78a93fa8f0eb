package com.welvavan.module;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of the download_list table: one download of a game, keyed by the url it is fetched from.
 */
@DatabaseTable(tableName = "download_list")
public class DownloadInfo {

    @DatabaseField(id = true)
    public String downloadingUrl;
    @DatabaseField
    public long appid;
    @DatabaseField
    public String packname;
    @DatabaseField
    public int downFileType;
    @DatabaseField
    public int downloadStatus;
    @DatabaseField
    public int fromWap;
    @DatabaseField
    public String actualName;

    public DownloadInfo() {
    }

    /**
     * A new row for info's current download; status, fromWap and actualName are left to the
     * caller.
     */
    public static DownloadInfo getDbInfo(GameInfo info) {
        DownloadInfo dbInfo = new DownloadInfo();
        dbInfo.appid = info.appid;
        dbInfo.packname = info.packname;
        dbInfo.downloadingUrl = info.downloadingUrl;
        dbInfo.downFileType = info.downFileType;
        return dbInfo;
    }

    /**
     * The game a row was saved for, with the fields the row keeps.
     */
    public static GameInfo getInfo(DownloadInfo dbInfo) {
        GameInfo info = new GameInfo();
        info.appid = dbInfo.appid;
        info.packname = dbInfo.packname;
        info.downloadingUrl = dbInfo.downloadingUrl;
        info.downFileType = dbInfo.downFileType;
        return info;
    }
}
