/*
 * createFromParcel hands the Parcel to GameLinkInfo's Parcel constructor to rebuild one link, and
 * newArray returns a GameLinkInfo array of the requested size.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameLinkInfo through its Parcel constructor.
 */
final class GameLinkInfoCreator implements Parcelable.Creator<GameLinkInfo>
{
    @Override
    public final GameLinkInfo createFromParcel(Parcel source)
    {
        return new GameLinkInfo(source);
    }

    @Override
    public final GameLinkInfo[] newArray(int size)
    {
        return new GameLinkInfo[size];
    }
}
