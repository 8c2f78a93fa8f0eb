/*
 * Serves as SpecInfo.CREATOR: it hands each parcel to the SpecInfo Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SpecInfo through its Parcel constructor.
 */
final class SpecInfoCreator implements Parcelable.Creator<SpecInfo> {

    @Override
    public SpecInfo createFromParcel(Parcel source) {
        return new SpecInfo(source);
    }

    @Override
    public SpecInfo[] newArray(int size) {
        return new SpecInfo[size];
    }
}
