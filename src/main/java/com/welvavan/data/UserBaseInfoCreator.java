/*
 * Backs UserBaseInfo.CREATOR, which TopicCategory also hands to readTypedList: createFromParcel
 * rebuilds a user through its Parcel constructor, and newArray sizes arrays.
 */
package com.welvavan.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a UserBaseInfo through its Parcel constructor.
 */
final class UserBaseInfoCreator implements Parcelable.Creator<UserBaseInfo>
{
    @Override
    public final UserBaseInfo createFromParcel(Parcel source)
    {
        return new UserBaseInfo(source);
    }

    @Override
    public final UserBaseInfo[] newArray(int size)
    {
        return new UserBaseInfo[size];
    }
}
