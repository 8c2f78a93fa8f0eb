package com.welvavan.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The short user record that topics, comments, experts and the session carry. Parcel order:
 * userID, nick, level.
 */
public class UserBaseInfo implements Serializable, Parcelable
{
    private static final long serialVersionUID = 2861430761239421087L;

    public static final Parcelable.Creator<UserBaseInfo> CREATOR = new UserBaseInfoCreator();

    private long userID;
    public String nick;
    private int level;

    /**
     * A null json leaves userID and level 0 and nick null.
     */
    public UserBaseInfo(JSONObject json)
    {
        if (json != null)
        {
            userID = json.optLong("userID");
            nick = json.optString("nick");
            level = json.optInt("level");
        }
    }

    UserBaseInfo(Parcel source)
    {
        userID = source.readLong();
        nick = source.readString();
        level = source.readInt();
    }

    public long getUserID()
    {
        return userID;
    }

    public String getNick()
    {
        return nick;
    }

    public int getLevel()
    {
        return level;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(userID);
        dest.writeString(nick);
        dest.writeInt(level);
    }
}
