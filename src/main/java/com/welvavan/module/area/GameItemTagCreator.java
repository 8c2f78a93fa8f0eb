/*
 * Backs GameItemTag.CREATOR, which GameDetailInfo passes to readTypedList to rebuild each similar
 * game.
 */
package com.welvavan.module.area;

import android.os.Parcel;

/**
 * Rebuilds a GameItemTag through its Parcel constructor.
 */
final class GameItemTagCreator implements android.os.Parcelable.Creator<GameItemTag> {

    @Override
    public GameItemTag createFromParcel(Parcel source) {
        return new GameItemTag(source);
    }

    @Override
    public GameItemTag[] newArray(int size) {
        return new GameItemTag[size];
    }

}
