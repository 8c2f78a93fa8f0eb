/*
 * Lets Parcel code rebuild GameCategoryList objects: createFromParcel passes the Parcel to its
 * Parcel constructor, and newArray returns an array of the given size.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameCategoryList through its Parcel constructor.
 */
final class GameCategoryListCreator implements Parcelable.Creator<GameCategoryList>
{
    @Override
    public final GameCategoryList createFromParcel(Parcel source)
    {
        return new GameCategoryList(source);
    }

    @Override
    public final GameCategoryList[] newArray(int size)
    {
        return new GameCategoryList[size];
    }
}
