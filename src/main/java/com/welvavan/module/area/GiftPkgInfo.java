/*
 * Parcelable record for one gift package: ids, two image strings, a claim flag, three texts, a
 * remaining count and four long timestamps. The Parcel constructor and writeToParcel handle all
 * thirteen fields in one fixed order, and CREATOR rebuilds instances through GiftPkgInfoCreator.
 */
package com.welvavan.module.area;

import android.os.Parcel;
import android.os.Parcelable;

public final class GiftPkgInfo implements Parcelable {

    public int id;//礼包 ID
    public int appId;//礼包所属应用 ID
    public String icon;
    public String img;
    /**
     * Stored as an int rather than a boolean, and parcelled with writeInt and readInt.
     */
    public int isGet;//是否已领礼包
    public String giftName;//礼包名称
    public String giftNotice;//礼包说明
    public String giftDetail;//礼包描述
    public int giftRemain;//礼包剩余数量
    public long biginTime;//开始时间
    public long endTime;//结束时间
    public long updateTime;//更新时间
    public long createTime;//创建时间

    public GiftPkgInfo() {
    }

    /**
     * Reads the thirteen fields in the same order writeToParcel writes them; each int, string and
     * long must pair with the matching read call, or every later field is misread.
     */
    public GiftPkgInfo(Parcel p) {
        id = p.readInt();
        appId = p.readInt();
        icon = p.readString();
        img = p.readString();
        isGet = p.readInt();
        giftName = p.readString();
        giftNotice = p.readString();
        giftDetail = p.readString();
        giftRemain = p.readInt();
        biginTime = p.readLong();
        endTime = p.readLong();
        updateTime = p.readLong();
        createTime = p.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(appId);
        dest.writeString(icon);
        dest.writeString(img);
        dest.writeInt(isGet);
        dest.writeString(giftName);
        dest.writeString(giftNotice);
        dest.writeString(giftDetail);
        dest.writeInt(giftRemain);
        dest.writeLong(biginTime);
        dest.writeLong(endTime);
        dest.writeLong(updateTime);
        dest.writeLong(createTime);
    }

    @Override
    public String toString() {
        // Leaves out icon and img, so two gifts that differ only in their images print the same
        // text.
        return "GiftPkgInfo{" +
                "id=" + id +
                ", appId=" + appId +
                ", isGet=" + isGet +
                ", giftName='" + giftName + '\'' +
                ", giftNotice='" + giftNotice + '\'' +
                ", giftDetail='" + giftDetail + '\'' +
                ", giftRemain=" + giftRemain +
                ", biginTime=" + biginTime +
                ", endTime=" + endTime +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                '}';
    }

    /**
     * GiftListInfo passes this creator explicitly to readTypedList, and the platform looks it up
     * by name when it unparcels a GiftPkgInfo directly.
     */
    public static final Parcelable.Creator<GiftPkgInfo> CREATOR = new GiftPkgInfoCreator();
}
