/*
 * Serves as RingBellData.CREATOR: it hands each parcel to the RingBellData Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.ring;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RingBellData through its Parcel constructor.
 */
final class RingBellDataCreator implements Parcelable.Creator<RingBellData> {

    @Override
    public RingBellData createFromParcel(Parcel source) {
        return new RingBellData(source);
    }

    @Override
    public RingBellData[] newArray(int size) {
        return new RingBellData[size];
    }
}
