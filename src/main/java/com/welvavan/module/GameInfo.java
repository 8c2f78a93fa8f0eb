/*
 * Holds one game's details and carries them between Android components as a Parcel, and works out
 * the file name a download is saved under. The booleans travel as ints, the lists as string or
 * typed lists, and the two single links as nested parcelables. DownloadType gives the url prefix
 * of a cloud link.
 */
package com.welvavan.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.utils.DownFileType;

import java.util.ArrayList;
import java.util.List;

/**
 * One game or movie resource as the tools server sends it. downloadingUrl, extract360 and
 * tongjiPage are filled in on the device. The Parcel constructor reads the fields in the order
 * writeToParcel writes them.
 */
public class GameInfo implements Parcelable {

    /**
     * Where a cloud download link points to; getLocation is the url prefix of its links.
     */
    public enum DownloadType {
        BAIDU_CLOUD("http://pan.baidu.com");

        private final String location;

        DownloadType(String location) {
            this.location = location;
        }

        public String getLocation() {
            return location;
        }
    }

    public long appid;
    public String apptitle;
    public String applogo;
    public String appversion;
    public String applanguage;
    public String appsize;
    public String appdesc;
    public String shortdesc;
    public String appcrackdesc;
    public String categoryname;
    public String username;
    public String system;
    public String packname;
    public int versionCode;
    public int businessType;
    public int downFileType;
    public long pageSize;
    public String filename;
    public boolean share;
    public String shareurl;
    public boolean needlogin;
    public int isGift;
    /**
     * The lists start empty, not null, because the Parcel constructor fills them in place with
     * readStringList and readTypedList, which need an existing list.
     */
    public List<String> taglist = new ArrayList<String>();
    public List<String> imageresource = new ArrayList<String>();
    public List<CloudDownloadItem> clouddownlist = new ArrayList<CloudDownloadItem>();
    /**
     * localurl and onlineurl may be null; writeParcelable then writes only a null marker and
     * readParcelable gives null back.
     */
    public CloudDownloadItem localurl;
    public CloudDownloadItem onlineurl;
    public String downloadingUrl;
    public String extract360;
    public String tongjiPage;

    /**
     * DownloadInfo.getInfo builds one this way and sets only appid, packname, downloadingUrl and
     * downFileType, leaving the other fields at their defaults and the lists empty.
     */
    public GameInfo() {
    }

    public GameInfo(Parcel p) {
        appid = p.readLong();
        apptitle = p.readString();
        applogo = p.readString();
        appversion = p.readString();
        applanguage = p.readString();
        appsize = p.readString();
        appdesc = p.readString();
        shortdesc = p.readString();
        appcrackdesc = p.readString();
        categoryname = p.readString();
        username = p.readString();
        system = p.readString();
        packname = p.readString();
        versionCode = p.readInt();
        businessType = p.readInt();
        downFileType = p.readInt();
        pageSize = p.readLong();
        filename = p.readString();
        // Only 1 reads as true; writeToParcel writes 1 or 0.
        share = p.readInt() == 1;
        shareurl = p.readString();
        needlogin = p.readInt() == 1;
        isGift = p.readInt();
        // The three lists must be read in the same order they are written: taglist, imageresource,
        // then clouddownlist.
        p.readStringList(taglist);
        p.readStringList(imageresource);
        p.readTypedList(clouddownlist, CloudDownloadItem.CREATOR);
        // readParcelable needs a class loader that can find CloudDownloadItem, so the item's own
        // loader is passed.
        localurl = p.readParcelable(CloudDownloadItem.class.getClassLoader());
        onlineurl = p.readParcelable(CloudDownloadItem.class.getClassLoader());
        downloadingUrl = p.readString();
        extract360 = p.readString();
        tongjiPage = p.readString();
    }

    public String getAppTitle() {
        return apptitle;
    }

    public List<String> getTagList() {
        return taglist;
    }

    /**
     * Name a download of info is saved under: the title with path separators replaced, or the
     * appid when there is no title. A package ends in .apk, which the installer goes by; the
     * post-download handlers add the other extensions.
     */
    public static String getFileName(GameInfo info) {
        String title = info.getAppTitle();
        // The title is trimmed before the blank test, so a title of only spaces falls back to the
        // appid; for example, a blank title with appid 42 gives "42".
        String name = title == null || title.trim().length() == 0 ? String.valueOf(info.appid)
                : title.trim().replace('/', '_').replace('\\', '_');
        // Worked through: title " My/Game " with an apk downFileType gives "My_Game.apk", and
        // "Game.apk" stays as it is. The check is case-sensitive, so "Game.APK" becomes
        // "Game.APK.apk".
        return DownFileType.isApk(info.downFileType) && !name.endsWith(".apk") ? name + ".apk" : name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be written and read at the same position in both methods; a mismatch
        // shifts every later read onto the wrong field.
        dest.writeLong(appid);
        dest.writeString(apptitle);
        dest.writeString(applogo);
        dest.writeString(appversion);
        dest.writeString(applanguage);
        dest.writeString(appsize);
        dest.writeString(appdesc);
        dest.writeString(shortdesc);
        dest.writeString(appcrackdesc);
        dest.writeString(categoryname);
        dest.writeString(username);
        dest.writeString(system);
        dest.writeString(packname);
        dest.writeInt(versionCode);
        dest.writeInt(businessType);
        dest.writeInt(downFileType);
        dest.writeLong(pageSize);
        dest.writeString(filename);
        dest.writeInt(share ? 1 : 0);
        dest.writeString(shareurl);
        dest.writeInt(needlogin ? 1 : 0);
        dest.writeInt(isGift);
        dest.writeStringList(taglist);
        dest.writeStringList(imageresource);
        dest.writeTypedList(clouddownlist);
        dest.writeParcelable(localurl, 0);
        dest.writeParcelable(onlineurl, 0);
        dest.writeString(downloadingUrl);
        dest.writeString(extract360);
        dest.writeString(tongjiPage);
    }

    /**
     * Android looks up this static field by name when it rebuilds a GameInfo from a parcel.
     */
    public static final Parcelable.Creator<GameInfo> CREATOR = new GameInfoCreator();
}
