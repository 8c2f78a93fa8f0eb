/*
 * Creator that rebuilds an AreaInfo through its Parcel constructor and allocates AreaInfo arrays;
 * AreaInfo.CREATOR holds one instance.
 */
package com.welvavan.module.area;

import android.os.Parcel;

final class AreaInfoCreator implements android.os.Parcelable.Creator<AreaInfo> {

    @Override
    public AreaInfo createFromParcel(Parcel source) {
        return new AreaInfo(source);
    }

    @Override
    public AreaInfo[] newArray(int size) {
        return new AreaInfo[size];
    }

}
