/*
 * Serves as PhotoWallInfo.CREATOR: it passes each parcel to the PhotoWallInfo Parcel constructor,
 * and newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PhotoWallInfo through its Parcel constructor.
 */
final class PhotoWallInfoCreator implements Parcelable.Creator<PhotoWallInfo> {

    @Override
    public PhotoWallInfo createFromParcel(Parcel source) {
        return new PhotoWallInfo(source);
    }

    @Override
    public PhotoWallInfo[] newArray(int size) {
        return new PhotoWallInfo[size];
    }
}
