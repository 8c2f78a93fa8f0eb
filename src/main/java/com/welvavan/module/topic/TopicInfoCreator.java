/*
 * Creator Android uses to rebuild a TopicInfo from a Parcel, or to allocate a TopicInfo array of a
 * given size.
 */
package com.welvavan.module.topic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TopicInfo through its Parcel constructor.
 */
final class TopicInfoCreator implements Parcelable.Creator<TopicInfo> {

    @Override
    public TopicInfo createFromParcel(Parcel source) {
        return new TopicInfo(source);
    }

    @Override
    public TopicInfo[] newArray(int size) {
        return new TopicInfo[size];
    }
}
