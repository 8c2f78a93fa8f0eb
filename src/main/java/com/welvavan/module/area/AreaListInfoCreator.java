/*
 * Creator that rebuilds an AreaListInfo through its Parcel constructor and allocates AreaListInfo
 * arrays for the platform.
 */
package com.welvavan.module.area;

import android.os.Parcel;

final class AreaListInfoCreator implements android.os.Parcelable.Creator<AreaListInfo> {

    @Override
    public AreaListInfo createFromParcel(Parcel source) {
        return new AreaListInfo(source);
    }

    @Override
    public AreaListInfo[] newArray(int size) {
        return new AreaListInfo[size];
    }

}
