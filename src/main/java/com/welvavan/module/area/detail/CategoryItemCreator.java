/*
 * Backs CategoryItem.CREATOR, which CategoryList passes to readTypedList so that each category in
 * the parcel becomes a CategoryItem.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CategoryItem through its Parcel constructor.
 */
final class CategoryItemCreator implements Parcelable.Creator<CategoryItem> {

    @Override
    public CategoryItem createFromParcel(Parcel source) {
        return new CategoryItem(source);
    }

    @Override
    public CategoryItem[] newArray(int size) {
        return new CategoryItem[size];
    }
}
