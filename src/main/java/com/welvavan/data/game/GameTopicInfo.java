/*
 * Describes a topic by id, title, description and logo, parsed from JSON keys prefixed with
 * "topic" or rebuilt from a Parcel. CREATOR rebuilds instances through the package-private Parcel
 * constructor, which reads the four fields in the order writeToParcel writes them: id, title,
 * description, logo. Setters allow each field to be changed after parsing.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class GameTopicInfo implements Parcelable
{

    public static final Parcelable.Creator<GameTopicInfo> CREATOR = new GameTopicInfoCreator();
    private long topicID;
    private String topicTitle;
    private String topicDesc;
    private String topicLogo;

    /**
     * Returning early on a null json leaves topicID at 0 and the three strings null, while an
     * object with missing keys yields 0 and empty strings.
     */
    public GameTopicInfo(JSONObject json)
    {
        if (json == null)
        {
            return;
        }
        this.topicID = json.optLong("topicid");
        this.topicTitle = json.optString("topictitle");
        this.topicDesc = json.optString("topicdesc");
        this.topicLogo = json.optString("topiclogo");
    }

    public final long getTopicID()
    {
        return topicID;
    }

    public final void setTopicID(long topicID)
    {
        this.topicID = topicID;
    }

    public final String getTopicTitle()
    {
        return topicTitle;
    }

    public final void setTopicTitle(String topicTitle)
    {
        this.topicTitle = topicTitle;
    }

    public final String getTopicDesc()
    {
        return topicDesc;
    }

    public final void setTopicDesc(String topicDesc)
    {
        this.topicDesc = topicDesc;
    }

    public final String getTopicLogo()
    {
        return topicLogo;
    }

    public final void setTopicLogo(String topicLogo)
    {
        this.topicLogo = topicLogo;
    }

    /**
     * Package-private, so Parcel reads go only through CREATOR.
     */
    GameTopicInfo(Parcel source)
    {
        this.topicID = source.readLong();
        this.topicTitle = source.readString();
        this.topicDesc = source.readString();
        this.topicLogo = source.readString();
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Changing this order, or writing a field here without reading it in the Parcel
        // constructor, misaligns every later read.
        dest.writeLong(topicID);
        dest.writeString(topicTitle);
        dest.writeString(topicDesc);
        dest.writeString(topicLogo);
    }
}
