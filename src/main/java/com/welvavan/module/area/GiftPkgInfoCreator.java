/*
 * Creator that rebuilds a GiftPkgInfo through its Parcel constructor and allocates GiftPkgInfo
 * arrays of the requested size for the platform.
 */
package com.welvavan.module.area;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftPkgInfoCreator implements Parcelable.Creator<GiftPkgInfo> {

    @Override
    public GiftPkgInfo createFromParcel(Parcel source) {
        return new GiftPkgInfo(source);
    }

    @Override
    public GiftPkgInfo[] newArray(int size) {
        return new GiftPkgInfo[size];
    }

}
