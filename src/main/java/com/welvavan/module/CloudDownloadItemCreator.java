/*
 * Backs CloudDownloadItem.CREATOR, so GameInfo's typed list and nested links can be rebuilt from a
 * parcel and arrays of items sized.
 */
package com.welvavan.module;

import android.os.Parcel;

/**
 * Rebuilds a CloudDownloadItem through its Parcel constructor.
 */
final class CloudDownloadItemCreator implements android.os.Parcelable.Creator<CloudDownloadItem> {

    @Override
    public CloudDownloadItem createFromParcel(Parcel source) {
        return new CloudDownloadItem (source);
    }

    @Override
    public CloudDownloadItem[] newArray(int size) {
        return new CloudDownloadItem [size];
    }

}
