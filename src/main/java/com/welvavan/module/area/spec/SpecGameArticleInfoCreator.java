/*
 * Serves as SpecGameArticleInfo.CREATOR: it passes each parcel to the SpecGameArticleInfo Parcel
 * constructor, and newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SpecGameArticleInfo through its Parcel constructor.
 */
final class SpecGameArticleInfoCreator implements Parcelable.Creator<SpecGameArticleInfo> {

    @Override
    public SpecGameArticleInfo createFromParcel(Parcel source) {
        return new SpecGameArticleInfo(source);
    }

    @Override
    public SpecGameArticleInfo[] newArray(int size) {
        return new SpecGameArticleInfo[size];
    }
}
