/*
 * Creator that Android calls to turn a Parcel back into a ResourceTopicInfo, or to allocate a
 * ResourceTopicInfo array of a given length.
 */
package com.welvavan.module.topic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ResourceTopicInfo through its Parcel constructor.
 */
final class ResourceTopicInfoCreator implements Parcelable.Creator<ResourceTopicInfo> {

    @Override
    public ResourceTopicInfo createFromParcel(Parcel source) {
        return new ResourceTopicInfo(source);
    }

    @Override
    public ResourceTopicInfo[] newArray(int size) {
        return new ResourceTopicInfo[size];
    }
}
