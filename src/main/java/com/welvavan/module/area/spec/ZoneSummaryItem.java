/*
 * Parcelable value for a topic: an int id followed by name, description and logo strings, written
 * and read in that fixed order.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic of a special zone.
 */
public class ZoneSummaryItem implements Parcelable {

    public int id;
    public String name;
    public String desc;
    public String logo;

    public ZoneSummaryItem() {
    }

    /**
     * The int comes first because writeToParcel writes it first. Reading in any other order would
     * shift every field that follows.
     */
    public ZoneSummaryItem(Parcel p) {
        id = p.readInt();
        name = p.readString();
        desc = p.readString();
        logo = p.readString();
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
    }

    public static final Parcelable.Creator<ZoneSummaryItem> CREATOR = new ZoneSummaryItemCreator();
}
