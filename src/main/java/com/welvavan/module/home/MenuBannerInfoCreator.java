/*
 * The creator behind MenuBannerInfo.CREATOR. It rebuilds one slide through its Parcel constructor,
 * and newArray returns an array of nulls of the given size.
 */
package com.welvavan.module.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MenuBannerInfo through its Parcel constructor.
 */
final class MenuBannerInfoCreator implements Parcelable.Creator<MenuBannerInfo> {

    @Override
    public MenuBannerInfo createFromParcel(Parcel source) {
        return new MenuBannerInfo(source);
    }

    @Override
    public MenuBannerInfo[] newArray(int size) {
        return new MenuBannerInfo[size];
    }
}
