/*
 * Parcelable record for one area, holding an id, logo, name, description and count.
 */
package com.welvavan.module.area;

import android.os.Parcel;
import android.os.Parcelable;

public final class AreaInfo implements Parcelable {

    public int id;
    public String logo;
    public String areaName;
    public String areaDesc;
    public int count;

    public AreaInfo(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering only one side
     * shifts every later field.
     */
    public AreaInfo(Parcel p) {
        this.id = p.readInt();
        this.logo = p.readString();
        this.areaName = p.readString();
        this.areaDesc = p.readString();
        this.count = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.areaName);
        dest.writeString(this.areaDesc);
        dest.writeInt(count);
    }

    /**
     * The platform looks up this public static CREATOR by name when unparcelling, and AreaListInfo
     * passes it to readTypedList.
     */
    public static final Parcelable.Creator<AreaInfo> CREATOR = new AreaInfoCreator();
}
