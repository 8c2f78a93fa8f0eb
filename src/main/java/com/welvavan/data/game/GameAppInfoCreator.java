/*
 * Android calls createFromParcel to rebuild a GameAppInfo through its Parcel constructor, and
 * newArray to get an array of the requested size.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameAppInfo through its Parcel constructor.
 */
final class GameAppInfoCreator implements Parcelable.Creator<GameAppInfo>
{
    @Override
    public final GameAppInfo createFromParcel(Parcel source)
    {
        return new GameAppInfo(source);
    }

    @Override
    public final GameAppInfo[] newArray(int size)
    {
        return new GameAppInfo[size];
    }
}
