/*
 * Carries a similar game's id, title and logo as three strings in one fixed order.
 * GameItemTagCreator lets GameDetailInfo's typed list rebuild each one.
 */
package com.welvavan.module.area;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A similar game under a game's detail. appid comes as text.
 */
public class GameItemTag implements Parcelable {

    public String appid;
    public String apptitle;
    public String applogo;

    public GameItemTag() {
    }

    public GameItemTag(Parcel p) {
        appid = p.readString();
        apptitle = p.readString();
        applogo = p.readString();
    }

    public String getAppTitle() {
        return apptitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three fields are strings, so swapping these writes would swap fields on read without
        // any error.
        dest.writeString(appid);
        dest.writeString(apptitle);
        dest.writeString(applogo);
    }

    public static final Parcelable.Creator<GameItemTag> CREATOR = new GameItemTagCreator();
}
