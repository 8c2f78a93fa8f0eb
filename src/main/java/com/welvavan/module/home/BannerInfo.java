package com.welvavan.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.widget.banner.BannerItem;

/**
 * A slide of a banner gallery; shown from imgurl. opentype picks what a tap opens with openid.
 */
public class BannerInfo extends BannerItem implements Parcelable {

    public String imgurl;
    public long openid;
    public int opentype;

    public BannerInfo() {
    }

    public BannerInfo(Parcel p) {
        imgurl = p.readString();
        openid = p.readLong();
        opentype = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgurl);
        dest.writeLong(openid);
        dest.writeInt(opentype);
    }

    public static final Parcelable.Creator<BannerInfo> CREATOR = new BannerInfoCreator();
}
