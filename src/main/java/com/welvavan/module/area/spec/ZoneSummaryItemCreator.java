/*
 * Parcelable factory for ZoneSummaryItem: createFromParcel delegates to its Parcel constructor,
 * and newArray returns an array of the given size with every slot null.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ZoneSummaryItem through its Parcel constructor.
 */
final class ZoneSummaryItemCreator implements Parcelable.Creator<ZoneSummaryItem> {

    @Override
    public ZoneSummaryItem createFromParcel(Parcel source) {
        return new ZoneSummaryItem(source);
    }

    @Override
    public ZoneSummaryItem[] newArray(int size) {
        return new ZoneSummaryItem[size];
    }
}
