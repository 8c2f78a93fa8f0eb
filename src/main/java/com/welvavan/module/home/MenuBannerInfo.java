package com.welvavan.module.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.widget.banner.BannerItem;

/**
 * A slide of the menu banner; shown from menulogo. opentype picks what a tap opens with openid.
 */
public class MenuBannerInfo extends BannerItem implements Parcelable {

    public String menulogo;
    public long openid;
    public int opentype;

    public MenuBannerInfo() {
    }

    public MenuBannerInfo(Parcel p) {
        menulogo = p.readString();
        openid = p.readLong();
        opentype = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menulogo);
        dest.writeLong(openid);
        dest.writeInt(opentype);
    }

    public static final Parcelable.Creator<MenuBannerInfo> CREATOR = new MenuBannerInfoCreator();
}
