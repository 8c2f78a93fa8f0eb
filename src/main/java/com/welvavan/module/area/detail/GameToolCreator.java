/*
 * Serves as GameTool.CREATOR: it hands each parcel to the GameTool Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameTool through its Parcel constructor.
 */
final class GameToolCreator implements Parcelable.Creator<GameTool> {

    @Override
    public GameTool createFromParcel(Parcel source) {
        return new GameTool(source);
    }

    @Override
    public GameTool[] newArray(int size) {
        return new GameTool[size];
    }
}
