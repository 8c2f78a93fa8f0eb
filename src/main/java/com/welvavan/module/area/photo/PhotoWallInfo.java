/*
 * Holds one page of photo wall folders on top of what PageCursorInfo parcels, and moves it through
 * a Parcel.
 */
package com.welvavan.module.area.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the photo wall folders.
 */
public class PhotoWallInfo extends PageCursorInfo {

    public List<PhotoItem> folderlist = new ArrayList<PhotoItem>();

    public PhotoWallInfo() {
    }

    public PhotoWallInfo(Parcel p) {
        // Base fields come first, as in writeToParcel. The folders then fill the list made by the
        // field initializer.
        super(p);
        p.readTypedList(folderlist, PhotoItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(folderlist);
    }

    public static final Parcelable.Creator<PhotoWallInfo> CREATOR = new PhotoWallInfoCreator();
}
