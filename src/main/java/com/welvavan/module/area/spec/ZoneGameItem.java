/*
 * Parcelable value holding a game's title, description and logo. The Parcel constructor reads the
 * three strings in the order writeToParcel writes them, so any new field must go into both at the
 * same position.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game of a special zone.
 */
public class ZoneGameItem implements Parcelable {

    public String title;
    public String desc;
    public String logo;

    public ZoneGameItem() {
    }

    public ZoneGameItem(Parcel p) {
        title = p.readString();
        desc = p.readString();
        logo = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(logo);
    }

    public static final Parcelable.Creator<ZoneGameItem> CREATOR = new ZoneGameItemCreator();
}
