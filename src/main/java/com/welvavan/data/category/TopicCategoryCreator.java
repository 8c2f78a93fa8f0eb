/*
 * Rebuilds TopicCategory objects from a Parcel and allocates typed arrays of them for the
 * Parcelable framework.
 */
package com.welvavan.data.category;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicCategoryCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        return new TopicCategory(source);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new TopicCategory[size];
    }
}
