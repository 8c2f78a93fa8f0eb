package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app a recommend entry of open type 6 installs or opens. versionCode comes as text.
 */
public class PackInfo implements Parcelable {

    public String packageName;
    public String versionCode;

    public PackInfo() {
    }

    public PackInfo(Parcel p) {
        packageName = p.readString();
        versionCode = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(versionCode);
    }

    public static final Parcelable.Creator<PackInfo> CREATOR = new PackInfoCreator();
}
