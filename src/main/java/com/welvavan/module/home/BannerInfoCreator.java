/*
 * The creator behind BannerInfo.CREATOR, which the banner replies use to read their slide lists.
 * newArray returns an array of nulls.
 */
package com.welvavan.module.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BannerInfo through its Parcel constructor.
 */
final class BannerInfoCreator implements Parcelable.Creator<BannerInfo> {

    @Override
    public BannerInfo createFromParcel(Parcel source) {
        return new BannerInfo(source);
    }

    @Override
    public BannerInfo[] newArray(int size) {
        return new BannerInfo[size];
    }
}
