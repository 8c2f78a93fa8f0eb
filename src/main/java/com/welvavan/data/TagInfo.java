/*
 * Holds a board tag, read from JSON (absent keys give id 0 and an empty name) or rebuilt from a
 * Parcel through TagInfoCreator.
 */
package com.welvavan.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A tag that a board offers for new topics. Parcel order: id, name.
 */
public class TagInfo implements Parcelable
{
    public static final Parcelable.Creator<TagInfo> CREATOR = new TagInfoCreator();

    public long id;
    public String name;

    public TagInfo(JSONObject json)
    {
        id = json.optLong("id");
        name = json.optString("name");
    }

    /**
     * Must read id then name, matching writeToParcel; TagInfoCreator calls this.
     */
    TagInfo(Parcel source)
    {
        id = source.readLong();
        name = source.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(id);
        dest.writeString(name);
    }
}
