/*
 * Parcelable factory for ZoneArticleItem: createFromParcel delegates to its Parcel constructor,
 * and newArray returns an array of the given size with every slot null.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ZoneArticleItem through its Parcel constructor.
 */
final class ZoneArticleItemCreator implements Parcelable.Creator<ZoneArticleItem> {

    @Override
    public ZoneArticleItem createFromParcel(Parcel source) {
        return new ZoneArticleItem(source);
    }

    @Override
    public ZoneArticleItem[] newArray(int size) {
        return new ZoneArticleItem[size];
    }
}
