/*
 * Backs GameDetailInfo.CREATOR so readParcelable can build GameDetailInfo objects and newArray can
 * size arrays of them.
 */
package com.welvavan.module.area;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameDetailInfo through its Parcel constructor.
 */
final class GameDetailInfoCreator implements Parcelable.Creator<GameDetailInfo> {

    @Override
    public GameDetailInfo createFromParcel(Parcel source) {
        return new GameDetailInfo(source);
    }

    @Override
    public GameDetailInfo[] newArray(int size) {
        return new GameDetailInfo[size];
    }

}
