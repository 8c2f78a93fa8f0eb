/*
 * Android's Parcelable.Creator for ResourceCateData: createFromParcel rebuilds one instance from a
 * Parcel, and newArray allocates an array of empty slots of the asked size.
 */
package com.welvavan.module.resource;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ResourceCateData through its Parcel constructor.
 */
final class ResourceCateDataCreator implements Parcelable.Creator<ResourceCateData> {

    @Override
    public ResourceCateData createFromParcel(Parcel source) {
        return new ResourceCateData(source);
    }

    @Override
    public ResourceCateData[] newArray(int size) {
        return new ResourceCateData[size];
    }
}
