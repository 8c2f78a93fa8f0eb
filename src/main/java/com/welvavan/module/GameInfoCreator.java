/*
 * Parcelable creator that rebuilds a GameInfo through its Parcel constructor and allocates
 * GameInfo arrays of the requested size.
 */
package com.welvavan.module;

import android.os.Parcel;

final class GameInfoCreator implements android.os.Parcelable.Creator<GameInfo> {

    @Override
    public GameInfo createFromParcel(Parcel source) {
        return new GameInfo(source);
    }

    @Override
    public GameInfo[] newArray(int size) {
        return new GameInfo[size];
    }

}
