/*
 * Holds one page of an area's topics on top of what PageCursorInfo parcels, and moves it through a
 * Parcel.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of an area's topics.
 */
public class SpecList extends PageCursorInfo {

    public List<SpecItem> topiclist = new ArrayList<SpecItem>();

    public SpecList() {
    }

    public SpecList(Parcel p) {
        // Base fields come first, as in writeToParcel. The topics then fill the list made by the
        // field initializer.
        super(p);
        p.readTypedList(topiclist, SpecItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(topiclist);
    }

    public static final Parcelable.Creator<SpecList> CREATOR = new SpecListCreator();
}
