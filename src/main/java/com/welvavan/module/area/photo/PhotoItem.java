/*
 * Holds one folder of the photo wall with its id, name and logo. It parcels them as an int
 * followed by two strings.
 */
package com.welvavan.module.area.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo folder of the photo wall.
 */
public class PhotoItem implements Parcelable {

    public int folderId;
    public String name;
    public String logo;

    public PhotoItem() {
    }

    /**
     * Reads in writeToParcel order, so any field added must go at the same position in both
     * methods.
     */
    public PhotoItem(Parcel p) {
        folderId = p.readInt();
        name = p.readString();
        logo = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(folderId);
        dest.writeString(name);
        dest.writeString(logo);
    }

    public static final Parcelable.Creator<PhotoItem> CREATOR = new PhotoItemCreator();
}
