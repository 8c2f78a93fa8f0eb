/*
 * Serves as RingInfo.CREATOR: it hands each parcel to the RingInfo Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.ring;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RingInfo through its Parcel constructor.
 */
final class RingInfoCreator implements Parcelable.Creator<RingInfo> {

    @Override
    public RingInfo createFromParcel(Parcel source) {
        return new RingInfo(source);
    }

    @Override
    public RingInfo[] newArray(int size) {
        return new RingInfo[size];
    }
}
