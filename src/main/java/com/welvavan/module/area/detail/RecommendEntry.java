package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A menu entry of the recommend page. openType picks what a tap opens: 1 to 4 a special zone
 * of that mode (openTarget is its id), 5 openUrl, 6 packInfo, 7 the category openTarget.
 */
public class RecommendEntry implements Parcelable {

    public String name;
    public String menuDesc;
    public int openType;
    public String openTarget;
    public String openUrl;
    public PackInfo packInfo;

    public RecommendEntry() {
    }

    public RecommendEntry(Parcel p) {
        name = p.readString();
        menuDesc = p.readString();
        openType = p.readInt();
        openTarget = p.readString();
        openUrl = p.readString();
        packInfo = p.readParcelable(PackInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(menuDesc);
        dest.writeInt(openType);
        dest.writeString(openTarget);
        dest.writeString(openUrl);
        dest.writeParcelable(packInfo, flags);
    }

    public static final Parcelable.Creator<RecommendEntry> CREATOR = new RecommendEntryCreator();
}
