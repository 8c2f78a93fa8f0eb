/*
 * Serves as ProfileInfo.CREATOR, which Android calls to unparcel one ProfileInfo or to size an
 * array of them in its field order.
 */
package com.welvavan.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ProfileInfo through its Parcel constructor.
 */
final class ProfileInfoCreator implements Parcelable.Creator<ProfileInfo>
{
    @Override
    public final ProfileInfo createFromParcel(Parcel source)
    {
        return new ProfileInfo(source);
    }

    @Override
    public final ProfileInfo[] newArray(int size)
    {
        return new ProfileInfo[size];
    }
}
