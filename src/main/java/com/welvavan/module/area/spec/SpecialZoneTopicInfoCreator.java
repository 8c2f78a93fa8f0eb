/*
 * Parcelable factory for SpecialZoneTopicInfo: Android calls createFromParcel to rebuild one
 * instance through its Parcel constructor and newArray to allocate a typed array with every slot
 * null.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SpecialZoneTopicInfo through its Parcel constructor.
 */
final class SpecialZoneTopicInfoCreator implements Parcelable.Creator<SpecialZoneTopicInfo> {

    @Override
    public SpecialZoneTopicInfo createFromParcel(Parcel source) {
        return new SpecialZoneTopicInfo(source);
    }

    @Override
    public SpecialZoneTopicInfo[] newArray(int size) {
        return new SpecialZoneTopicInfo[size];
    }
}
