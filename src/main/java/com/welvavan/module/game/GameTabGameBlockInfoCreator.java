/*
 * The creator that GameTabGameBlockInfo.CREATOR holds, and through it the one that GameTabGameResp
 * uses to read its blocklist. newArray returns an array of nulls of the given size.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameTabGameBlockInfo through its Parcel constructor.
 */
final class GameTabGameBlockInfoCreator implements Parcelable.Creator<GameTabGameResp.GameTabGameBlockInfo> {

    @Override
    public GameTabGameResp.GameTabGameBlockInfo createFromParcel(Parcel source) {
        return new GameTabGameResp.GameTabGameBlockInfo(source);
    }

    @Override
    public GameTabGameResp.GameTabGameBlockInfo[] newArray(int size) {
        return new GameTabGameResp.GameTabGameBlockInfo[size];
    }
}
