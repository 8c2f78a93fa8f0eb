/*
 * Reply model of an area's category list: BaseInfo's status and msg lead the parcel, then the
 * categories as a typed list. FavorManager.requestCategory delivers it as event 522.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of an area's category list.
 */
public class CategoryList extends BaseInfo {

    public List<CategoryItem> categorylist = new ArrayList<CategoryItem>();

    public CategoryList() {
    }

    public CategoryList(Parcel p) {
        super(p);
        p.readTypedList(categorylist, CategoryItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(categorylist);
    }

    public static final Parcelable.Creator<CategoryList> CREATOR = new CategoryListCreator();
}
