/*
 * Carries one category's id, name, description, logo and count in the order int, three strings,
 * int. CategoryList rebuilds its entries through CREATOR.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One game category of an area.
 */
public class CategoryItem implements Parcelable {

    public int id;
    public String name;
    public String desc;
    public String logo;
    public int count;

    public CategoryItem() {
    }

    public CategoryItem(Parcel p) {
        id = p.readInt();
        name = p.readString();
        desc = p.readString();
        logo = p.readString();
        // count is read last because writeToParcel writes it last; reordering either side shifts
        // the strings onto the wrong fields.
        count = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(logo);
        dest.writeInt(count);
    }

    public static final Parcelable.Creator<CategoryItem> CREATOR = new CategoryItemCreator();
}
