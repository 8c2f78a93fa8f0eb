/*
 * Backs TagInfo.CREATOR: createFromParcel rebuilds a tag through its Parcel constructor, and
 * newArray makes an array of the requested size.
 */
package com.welvavan.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TagInfo through its Parcel constructor.
 */
final class TagInfoCreator implements Parcelable.Creator<TagInfo>
{
    @Override
    public final TagInfo createFromParcel(Parcel source)
    {
        return new TagInfo(source);
    }

    @Override
    public final TagInfo[] newArray(int size)
    {
        return new TagInfo[size];
    }
}
