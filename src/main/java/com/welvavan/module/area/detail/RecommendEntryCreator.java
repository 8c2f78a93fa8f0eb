/*
 * Serves as RecommendEntry.CREATOR: it passes each parcel to the RecommendEntry Parcel
 * constructor, and newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RecommendEntry through its Parcel constructor.
 */
final class RecommendEntryCreator implements Parcelable.Creator<RecommendEntry> {

    @Override
    public RecommendEntry createFromParcel(Parcel source) {
        return new RecommendEntry(source);
    }

    @Override
    public RecommendEntry[] newArray(int size) {
        return new RecommendEntry[size];
    }
}
