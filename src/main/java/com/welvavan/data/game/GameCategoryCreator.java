/*
 * Rebuilds GameCategory objects from a Parcel and allocates typed arrays of them for the
 * Parcelable framework.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCategoryCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel source)
    {
        return new GameCategory(source);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new GameCategory[size];
    }
}
