/*
 * The creator that GameBannerInfo.CREATOR holds. It rebuilds one instance from a parcel, and
 * newArray returns an array of nulls of the given size.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a GameBannerInfo through its Parcel constructor.
 */
final class GameBannerInfoCreator implements Parcelable.Creator<GameBannerInfo> {

    @Override
    public GameBannerInfo createFromParcel(Parcel source) {
        return new GameBannerInfo(source);
    }

    @Override
    public GameBannerInfo[] newArray(int size) {
        return new GameBannerInfo[size];
    }
}
