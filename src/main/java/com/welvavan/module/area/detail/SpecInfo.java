/*
 * Holds the tools page reply, a code and the list of tools, and parcels it as the int code
 * followed by the typed list.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the tools page; code 0 means success.
 */
public class SpecInfo implements Parcelable {

    public int code;
    public List<GameTool> data = new ArrayList<GameTool>();

    public SpecInfo() {
    }

    public SpecInfo(Parcel p) {
        code = p.readInt();
        // readTypedList fills the list made by the field initializer, so that list must exist
        // before this line runs.
        p.readTypedList(data, GameTool.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeTypedList(data);
    }

    public static final Parcelable.Creator<SpecInfo> CREATOR = new SpecInfoCreator();
}
