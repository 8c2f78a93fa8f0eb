/*
 * Parcelable factory for ZoneGameItem: createFromParcel builds one through its Parcel constructor,
 * and newArray allocates a typed array of nulls.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ZoneGameItem through its Parcel constructor.
 */
final class ZoneGameItemCreator implements Parcelable.Creator<ZoneGameItem> {

    @Override
    public ZoneGameItem createFromParcel(Parcel source) {
        return new ZoneGameItem(source);
    }

    @Override
    public ZoneGameItem[] newArray(int size) {
        return new ZoneGameItem[size];
    }
}
