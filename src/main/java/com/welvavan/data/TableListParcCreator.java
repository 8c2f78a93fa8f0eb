/*
 * Backs TableListParc.CREATOR: Android calls createFromParcel to rebuild one through its Parcel
 * constructor, and newArray for an array of the requested size.
 */
package com.welvavan.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TableListParc through its Parcel constructor.
 */
final class TableListParcCreator implements Parcelable.Creator<TableListParc>
{
    @Override
    public final TableListParc createFromParcel(Parcel source)
    {
        return new TableListParc(source);
    }

    @Override
    public final TableListParc[] newArray(int size)
    {
        return new TableListParc[size];
    }
}
