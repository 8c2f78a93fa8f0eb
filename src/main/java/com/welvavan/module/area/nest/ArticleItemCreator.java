/*
 * Serves as ArticleItem.CREATOR: it hands each parcel to the ArticleItem Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.nest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an ArticleItem through its Parcel constructor.
 */
final class ArticleItemCreator implements Parcelable.Creator<ArticleItem> {

    @Override
    public ArticleItem createFromParcel(Parcel source) {
        return new ArticleItem(source);
    }

    @Override
    public ArticleItem[] newArray(int size) {
        return new ArticleItem[size];
    }
}
