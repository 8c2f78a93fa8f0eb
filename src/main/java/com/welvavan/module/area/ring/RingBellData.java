/*
 * Holds one page of rings on top of what PageCursorInfo parcels, and moves it through a Parcel.
 */
package com.welvavan.module.area.ring;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;

import java.util.ArrayList;

/**
 * A page of rings.
 */
public class RingBellData extends PageCursorInfo {

    public ArrayList<RingInfo> ringlist = new ArrayList<RingInfo>();

    public RingBellData() {
    }

    public RingBellData(Parcel p) {
        // Base fields come first, matching writeToParcel. readTypedList fills the list made by the
        // field initializer.
        super(p);
        p.readTypedList(ringlist, RingInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(ringlist);
    }

    public static final Parcelable.Creator<RingBellData> CREATOR = new RingBellDataCreator();
}
