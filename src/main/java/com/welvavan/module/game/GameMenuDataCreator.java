/*
 * The creator behind GameMenuData.CREATOR. It rebuilds one instance from a parcel, and newArray
 * returns an array of nulls.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameMenuData through its Parcel constructor.
 */
final class GameMenuDataCreator implements Parcelable.Creator<GameMenuData> {

    @Override
    public GameMenuData createFromParcel(Parcel source) {
        return new GameMenuData(source);
    }

    @Override
    public GameMenuData[] newArray(int size) {
        return new GameMenuData[size];
    }
}
