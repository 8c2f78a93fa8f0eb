package com.welvavan.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download link of a game: a cloud disk entry, or the local or online link.
 */
public class CloudDownloadItem implements Parcelable {

    public String name;
    public String url;

    public CloudDownloadItem() {
    }

    public CloudDownloadItem(Parcel p) {
        name = p.readString();
        url = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<CloudDownloadItem> CREATOR = new CloudDownloadItemCreator();
}
