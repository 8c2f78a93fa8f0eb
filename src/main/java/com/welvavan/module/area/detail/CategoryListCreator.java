/*
 * Backs CategoryList.CREATOR so Android can rebuild a CategoryList from a parcel (status and msg
 * first, then the categories) and size arrays of them.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CategoryList through its Parcel constructor.
 */
final class CategoryListCreator implements Parcelable.Creator<CategoryList> {

    @Override
    public CategoryList createFromParcel(Parcel source) {
        return new CategoryList(source);
    }

    @Override
    public CategoryList[] newArray(int size) {
        return new CategoryList[size];
    }
}
