/*
 * Holds one area topic with its id, name, description, logo and open mode. It parcels them as an
 * int, three strings and an int.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One topic of an area. openModel is the mode its special zone opens in.
 */
public class SpecItem implements Parcelable {

    public int id;
    public String name;
    public String desc;
    public String logo;
    public int openModel;

    public SpecItem() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. If an int and a string were
     * mismatched, every later field would be misread.
     */
    public SpecItem(Parcel p) {
        id = p.readInt();
        name = p.readString();
        desc = p.readString();
        logo = p.readString();
        openModel = p.readInt();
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
        dest.writeInt(openModel);
    }

    public static final Parcelable.Creator<SpecItem> CREATOR = new SpecItemCreator();
}
