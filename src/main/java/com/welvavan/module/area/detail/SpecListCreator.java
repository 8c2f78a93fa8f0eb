/*
 * Serves as SpecList.CREATOR: it hands each parcel to the SpecList Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SpecList through its Parcel constructor.
 */
final class SpecListCreator implements Parcelable.Creator<SpecList> {

    @Override
    public SpecList createFromParcel(Parcel source) {
        return new SpecList(source);
    }

    @Override
    public SpecList[] newArray(int size) {
        return new SpecList[size];
    }
}
