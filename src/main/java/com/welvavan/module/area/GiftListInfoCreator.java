/*
 * Creator that rebuilds a GiftListInfo through its Parcel constructor and allocates GiftListInfo
 * arrays for the platform.
 */
package com.welvavan.module.area;

import android.os.Parcel;

final class GiftListInfoCreator implements android.os.Parcelable.Creator<GiftListInfo> {

    @Override
    public GiftListInfo createFromParcel(Parcel source) {
        return new GiftListInfo(source);
    }

    @Override
    public GiftListInfo[] newArray(int size) {
        return new GiftListInfo[size];
    }

}
