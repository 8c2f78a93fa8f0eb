/*
 * Parcelable list of GiftPkgInfo entries, written as the BaseInfo fields followed by the typed
 * list and read back in that order.
 */
package com.welvavan.module.area;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;

import java.util.ArrayList;

public class GiftListInfo extends BaseInfo {

    public ArrayList<GiftPkgInfo> giftlist = new ArrayList<GiftPkgInfo>();

    public GiftListInfo() {
        super();
        giftlist = new ArrayList<GiftPkgInfo>();
    }

    public GiftListInfo(Parcel p) {
        super(p);
        // giftlist already holds an empty list from its initializer, so readTypedList has a
        // non-null list to fill with GiftPkgInfo items.
        p.readTypedList(giftlist, GiftPkgInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(giftlist);
    }

    public static final Parcelable.Creator<GiftListInfo> CREATOR = new GiftListInfoCreator();
}
