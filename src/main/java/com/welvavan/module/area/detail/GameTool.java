/*
 * Carries one tool's title, description and icon address, and moves them through a Parcel by way
 * of CREATOR.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tool of the tools page.
 */
public class GameTool implements Parcelable {

    public String title;
    public String desc;
    public String iconUrl;

    public GameTool() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them, so reordering either side
     * would swap fields.
     */
    public GameTool(Parcel p) {
        title = p.readString();
        desc = p.readString();
        iconUrl = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(iconUrl);
    }

    public static final Parcelable.Creator<GameTool> CREATOR = new GameToolCreator();
}
