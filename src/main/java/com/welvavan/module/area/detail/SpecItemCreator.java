/*
 * Serves as SpecItem.CREATOR: it hands each parcel to the SpecItem Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SpecItem through its Parcel constructor.
 */
final class SpecItemCreator implements Parcelable.Creator<SpecItem> {

    @Override
    public SpecItem createFromParcel(Parcel source) {
        return new SpecItem(source);
    }

    @Override
    public SpecItem[] newArray(int size) {
        return new SpecItem[size];
    }
}
