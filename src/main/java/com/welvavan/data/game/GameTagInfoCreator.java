/*
 * createFromParcel rebuilds a GameTagInfo through its Parcel constructor, and newArray gives a
 * GameTagInfo array of the requested size.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameTagInfo through its Parcel constructor.
 */
final class GameTagInfoCreator implements Parcelable.Creator<GameTagInfo>
{
    @Override
    public final GameTagInfo createFromParcel(Parcel source)
    {
        return new GameTagInfo(source);
    }

    @Override
    public final GameTagInfo[] newArray(int size)
    {
        return new GameTagInfo[size];
    }
}
