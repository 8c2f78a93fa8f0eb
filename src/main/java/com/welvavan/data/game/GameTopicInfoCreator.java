/*
 * Serves Parcel reading of topics: createFromParcel passes the Parcel to GameTopicInfo's Parcel
 * constructor, and newArray makes an array of the given size.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameTopicInfo through its Parcel constructor.
 */
final class GameTopicInfoCreator implements Parcelable.Creator<GameTopicInfo>
{
    @Override
    public final GameTopicInfo createFromParcel(Parcel source)
    {
        return new GameTopicInfo(source);
    }

    @Override
    public final GameTopicInfo[] newArray(int size)
    {
        return new GameTopicInfo[size];
    }
}
