/*
 * Serves as NestData.CREATOR: it hands each parcel to the NestData Parcel constructor, and
 * newArray returns a null-filled array of the asked size.
 */
package com.welvavan.module.area.nest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a NestData through its Parcel constructor.
 */
final class NestDataCreator implements Parcelable.Creator<NestData> {

    @Override
    public NestData createFromParcel(Parcel source) {
        return new NestData(source);
    }

    @Override
    public NestData[] newArray(int size) {
        return new NestData[size];
    }
}
