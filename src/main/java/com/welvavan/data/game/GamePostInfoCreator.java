/*
 * Rebuilds a GamePostInfo by passing the Parcel to its Parcel constructor, and makes GamePostInfo
 * arrays of a requested size for Parcel code.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GamePostInfo through its Parcel constructor.
 */
final class GamePostInfoCreator implements Parcelable.Creator<GamePostInfo>
{
    @Override
    public final GamePostInfo createFromParcel(Parcel source)
    {
        return new GamePostInfo(source);
    }

    @Override
    public final GamePostInfo[] newArray(int size)
    {
        return new GamePostInfo[size];
    }
}
