/*
 * The creator that ResourceRecommendData.CREATOR holds. It rebuilds a page through its Parcel
 * constructor, and newArray returns an array of nulls of the given size.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ResourceRecommendData through its Parcel constructor.
 */
final class ResourceRecommendDataCreator implements Parcelable.Creator<ResourceRecommendData> {

    @Override
    public ResourceRecommendData createFromParcel(Parcel source) {
        return new ResourceRecommendData(source);
    }

    @Override
    public ResourceRecommendData[] newArray(int size) {
        return new ResourceRecommendData[size];
    }
}
