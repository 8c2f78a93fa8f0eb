/*
 * Creator Android calls to rebuild a TopicList from a Parcel, or to make a TopicList array of a
 * given size.
 */
package com.welvavan.module.topic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TopicList through its Parcel constructor.
 */
final class TopicListCreator implements Parcelable.Creator<TopicList> {

    @Override
    public TopicList createFromParcel(Parcel source) {
        return new TopicList(source);
    }

    @Override
    public TopicList[] newArray(int size) {
        return new TopicList[size];
    }
}
