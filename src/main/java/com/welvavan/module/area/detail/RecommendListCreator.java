/*
 * Serves as RecommendList.CREATOR: it passes each parcel to the RecommendList Parcel constructor,
 * and newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RecommendList through its Parcel constructor.
 */
final class RecommendListCreator implements Parcelable.Creator<RecommendList> {

    @Override
    public RecommendList createFromParcel(Parcel source) {
        return new RecommendList(source);
    }

    @Override
    public RecommendList[] newArray(int size) {
        return new RecommendList[size];
    }
}
