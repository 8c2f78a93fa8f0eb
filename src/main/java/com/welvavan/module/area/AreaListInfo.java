/*
 * Parcelable list of AreaInfo and the target type that GameListSuccessListener parses area JSON
 * into. It is parcelled as the BaseInfo fields followed by the typed list.
 */
package com.welvavan.module.area;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;

import java.util.ArrayList;

public class AreaListInfo extends BaseInfo {

    public ArrayList<AreaInfo> arealist = new ArrayList<AreaInfo>();

    public AreaListInfo() {
        super();
        arealist = new ArrayList<AreaInfo>();
    }

    public AreaListInfo(Parcel p) {
        super(p);
        // arealist already holds an empty list from its field initializer, so readTypedList has a
        // non-null target to fill.
        p.readTypedList(arealist, AreaInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(arealist);
    }

    public static final Parcelable.Creator<AreaListInfo> CREATOR = new AreaListInfoCreator();
}
