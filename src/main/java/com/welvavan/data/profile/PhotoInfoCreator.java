/*
 * Serves as PhotoInfo.CREATOR, which Android calls to unparcel one PhotoInfo or to size an array
 * of them, keeping PhotoInfo's field order.
 */
package com.welvavan.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PhotoInfo through its Parcel constructor.
 */
final class PhotoInfoCreator implements Parcelable.Creator<PhotoInfo>
{
    @Override
    public final PhotoInfo createFromParcel(Parcel source)
    {
        return new PhotoInfo(source);
    }

    @Override
    public final PhotoInfo[] newArray(int size)
    {
        return new PhotoInfo[size];
    }
}
