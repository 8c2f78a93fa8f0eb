/*
 * The creator that GameTabToolBlockInfo.CREATOR holds, and through it the one that GameTabToolResp
 * uses to read its blocklist. newArray returns an array of nulls of the given size.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameTabToolBlockInfo through its Parcel constructor.
 */
final class GameTabToolBlockInfoCreator implements Parcelable.Creator<GameTabToolResp.GameTabToolBlockInfo> {

    @Override
    public GameTabToolResp.GameTabToolBlockInfo createFromParcel(Parcel source) {
        return new GameTabToolResp.GameTabToolBlockInfo(source);
    }

    @Override
    public GameTabToolResp.GameTabToolBlockInfo[] newArray(int size) {
        return new GameTabToolResp.GameTabToolBlockInfo[size];
    }
}
