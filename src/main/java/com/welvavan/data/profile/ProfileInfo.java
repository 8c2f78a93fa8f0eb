/*
 * Builds a user's space either from a server JSON object or from a parcel, and hands its figures,
 * photos and medals out through getters. The JSON constructor takes missing keys as empty strings
 * or 0, and missing arrays as empty lists. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, since a parcel carries no field names. Photos cross the parcel
 * as a typed list through PhotoInfo.CREATOR, and medals as a generic list read with Medal's class
 * loader.
 */
package com.welvavan.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.data.Medal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user's space: the header figures, honour, medals and photo wall. Parcel order: nick, avatar,
 * age, gender, level, exp, nextExp, integral, credits, identityTitle, identityColor, photos,
 * medalList.
 */
public class ProfileInfo implements Serializable, Parcelable
{
    private static final long serialVersionUID = -4867216311530281342L;

    public static final Parcelable.Creator<ProfileInfo> CREATOR = new ProfileInfoCreator();

    private String nick;
    private String avatar;
    private int age;
    private int gender;
    private int level;
    private int exp;
    private int nextExp;
    private long integral;
    private long credits;
    private String identityTitle;
    private int identityColor;
    /**
     * Created at declaration so that both constructors fill an existing list; readTypedList and
     * readList in the Parcel constructor append into it.
     */
    private ArrayList<PhotoInfo> photos = new ArrayList<PhotoInfo>();
    private List<Medal> medalList = new ArrayList<Medal>();

    public ProfileInfo(JSONObject json)
    {
        nick = json.optString("nick");
        avatar = json.optString("avatar");
        // optInt and optLong give 0 when a key is missing or its value is not a number, so an
        // absent figure reads as 0.
        age = json.optInt("age");
        gender = json.optInt("gender");
        level = json.optInt("level");
        exp = json.optInt("exp");
        nextExp = json.optInt("nextExp");
        integral = json.optLong("integral");
        credits = json.optLong("credits");
        identityTitle = json.optString("identityTitle");
        // 0 means the user has no honour.
        identityColor = json.optInt("identityColor");
        JSONArray array = json.optJSONArray("photos");
        // array is null when the key is missing or is not an array, and the loop test then ends
        // the loop before its first pass.
        for (int i = 0; array != null && i < array.length(); i++)
        {
            photos.add(new PhotoInfo(array.optJSONObject(i)));
        }
        array = json.optJSONArray("medalList");
        for (int i = 0; array != null && i < array.length(); i++)
        {
            medalList.add(new Medal(array.optJSONObject(i)));
        }
    }

    /**
     * The annotation covers readList, which fills the generic medal list through a raw List
     * parameter.
     */
    @SuppressWarnings("unchecked")
    ProfileInfo(Parcel source)
    {
        nick = source.readString();
        avatar = source.readString();
        age = source.readInt();
        gender = source.readInt();
        level = source.readInt();
        exp = source.readInt();
        nextExp = source.readInt();
        integral = source.readLong();
        credits = source.readLong();
        identityTitle = source.readString();
        identityColor = source.readInt();
        // Photos follow identityColor and precede medals on both sides; readTypedList builds each
        // element with PhotoInfo.CREATOR, matching writeTypedList, which stores no class names.
        source.readTypedList(photos, PhotoInfo.CREATOR);
        // Medal's class loader lets readList load the classes of the elements that writeList
        // recorded with type information.
        source.readList(medalList, Medal.class.getClassLoader());
    }

    public String getNick()
    {
        return nick;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public int getAge()
    {
        return age;
    }

    public int getGender()
    {
        return gender;
    }

    public int getLevel()
    {
        return level;
    }

    public int getExp()
    {
        return exp;
    }

    public int getNextExp()
    {
        return nextExp;
    }

    public long getIntegral()
    {
        return integral;
    }

    public long getCredits()
    {
        return credits;
    }

    public String getIdentityTitle()
    {
        return identityTitle;
    }

    public int getIdentityColor()
    {
        return identityColor;
    }

    /**
     * Never null; empty when the wall has no photos.
     */
    public List<PhotoInfo> getPhotos()
    {
        return photos;
    }

    /**
     * Returns the live list, so a caller's changes show in this object and in any later parcel.
     */
    public List<Medal> getMedalList()
    {
        return medalList;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(age);
        dest.writeInt(gender);
        dest.writeInt(level);
        dest.writeInt(exp);
        dest.writeInt(nextExp);
        dest.writeLong(integral);
        dest.writeLong(credits);
        dest.writeString(identityTitle);
        dest.writeInt(identityColor);
        // writeTypedList writes each photo through its own writeToParcel, which is why the reading
        // side must name PhotoInfo.CREATOR.
        dest.writeTypedList(photos);
        dest.writeList(medalList);
    }
}
