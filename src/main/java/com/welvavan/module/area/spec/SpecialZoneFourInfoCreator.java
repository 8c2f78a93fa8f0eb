/*
 * Serves as SpecialZoneFourInfo.CREATOR: it passes each parcel to the SpecialZoneFourInfo Parcel
 * constructor, and newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SpecialZoneFourInfo through its Parcel constructor.
 */
final class SpecialZoneFourInfoCreator implements Parcelable.Creator<SpecialZoneFourInfo> {

    @Override
    public SpecialZoneFourInfo createFromParcel(Parcel source) {
        return new SpecialZoneFourInfo(source);
    }

    @Override
    public SpecialZoneFourInfo[] newArray(int size) {
        return new SpecialZoneFourInfo[size];
    }
}
