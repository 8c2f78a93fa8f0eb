/*
 * Serves as PhotoItem.CREATOR: it hands each parcel to the PhotoItem Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PhotoItem through its Parcel constructor.
 */
final class PhotoItemCreator implements Parcelable.Creator<PhotoItem> {

    @Override
    public PhotoItem createFromParcel(Parcel source) {
        return new PhotoItem(source);
    }

    @Override
    public PhotoItem[] newArray(int size) {
        return new PhotoItem[size];
    }
}
