/*
 * The creator behind GameTabToolResp.CREATOR. It rebuilds the reply through its Parcel
 * constructor, and newArray returns an array of nulls of the given size.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameTabToolResp through its Parcel constructor.
 */
final class GameTabToolRespCreator implements Parcelable.Creator<GameTabToolResp> {

    @Override
    public GameTabToolResp createFromParcel(Parcel source) {
        return new GameTabToolResp(source);
    }

    @Override
    public GameTabToolResp[] newArray(int size) {
        return new GameTabToolResp[size];
    }
}
