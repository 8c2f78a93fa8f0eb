/*
 * Serves as PhotoInfo.CREATOR: it hands each parcel to the PhotoInfo Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PhotoInfo through its Parcel constructor.
 */
final class PhotoInfoCreator implements Parcelable.Creator<PhotoInfo> {

    @Override
    public PhotoInfo createFromParcel(Parcel source) {
        return new PhotoInfo(source);
    }

    @Override
    public PhotoInfo[] newArray(int size) {
        return new PhotoInfo[size];
    }
}
