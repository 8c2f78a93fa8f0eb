/*
 * Serves as TopicItem.CREATOR, which Android calls to unparcel one TopicItem or to size an array
 * of them.
 */
package com.welvavan.data.topic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TopicItem through its Parcel constructor.
 */
final class TopicItemCreator implements Parcelable.Creator<TopicItem>
{
    @Override
    public final TopicItem createFromParcel(Parcel source)
    {
        return new TopicItem(source);
    }

    @Override
    public final TopicItem[] newArray(int size)
    {
        return new TopicItem[size];
    }
}
