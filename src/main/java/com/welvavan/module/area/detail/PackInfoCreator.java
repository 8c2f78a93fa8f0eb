/*
 * Serves as PackInfo.CREATOR: it hands each parcel to the PackInfo Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PackInfo through its Parcel constructor.
 */
final class PackInfoCreator implements Parcelable.Creator<PackInfo> {

    @Override
    public PackInfo createFromParcel(Parcel source) {
        return new PackInfo(source);
    }

    @Override
    public PackInfo[] newArray(int size) {
        return new PackInfo[size];
    }
}
