/*
 * Holds a tag's category id, tag id, title and icon, filled from the JSON keys "cateid", "tagid",
 * "catename" and "icon", or from a Parcel. Only the two ids and the title are parcelled, in that
 * order, so an instance rebuilt through CREATOR has a null icon. Setters let callers adjust any
 * field after parsing.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class GameTagInfo implements Parcelable
{
    public static final Parcelable.Creator<GameTagInfo> CREATOR = new GameTagInfoCreator();
    private long catID;
    private long tagID;
    private String title;

    private String icon;


    public GameTagInfo()
    {
    }

    /**
     * A null json leaves the ids at 0 and the strings null; missing keys give 0 or empty strings.
     */
    public GameTagInfo(JSONObject json)
    {
        if (json != null)
        {
            this.catID = json.optLong("cateid");
            this.tagID = json.optLong("tagid");
            this.title = json.optString("catename");
            this.icon = json.optString("icon");
        }
    }

    /**
     * Reads catID, tagID and title in writeToParcel's order; icon is not in the Parcel and stays
     * null.
     */
    GameTagInfo(Parcel source)
    {
        this.catID = source.readLong();
        this.tagID = source.readLong();
        this.title = source.readString();
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(catID);
        dest.writeLong(tagID);
        dest.writeString(title);
    }

    public final long getCatID()
    {
        return this.catID;
    }

    public final void setCatID(long catID)
    {
        this.catID = catID;
    }

    public final long getTagID()
    {
        return this.tagID;
    }

    public final void setTagID(long tagID)
    {
        this.tagID = tagID;
    }

    public final String getTitle()
    {
        return this.title;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final String getIcon()
    {
        return this.icon;
    }

    public final void setIcon(String icon)
    {
        this.icon = icon;
    }

}
