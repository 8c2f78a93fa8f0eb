/*
 * Holds one photo folder's title and its list of image strings, on top of what BaseInfo parcels.
 */
package com.welvavan.module.area.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one photo folder.
 */
public class PhotoInfo extends BaseInfo {

    public String title;
    public List<String> imagelist = new ArrayList<String>();

    public PhotoInfo() {
    }

    public PhotoInfo(Parcel p) {
        // Base fields come first, then the title, then the string list, the order writeToParcel
        // uses. readStringList fills the list made by the initializer.
        super(p);
        title = p.readString();
        p.readStringList(imagelist);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeStringList(imagelist);
    }

    public static final Parcelable.Creator<PhotoInfo> CREATOR = new PhotoInfoCreator();
}
