/*
 * The creator behind GameTabGameResp.CREATOR. It rebuilds the reply through its Parcel
 * constructor, and newArray returns an array of nulls of the given size.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameTabGameResp through its Parcel constructor.
 */
final class GameTabGameRespCreator implements Parcelable.Creator<GameTabGameResp> {

    @Override
    public GameTabGameResp createFromParcel(Parcel source) {
        return new GameTabGameResp(source);
    }

    @Override
    public GameTabGameResp[] newArray(int size) {
        return new GameTabGameResp[size];
    }
}
