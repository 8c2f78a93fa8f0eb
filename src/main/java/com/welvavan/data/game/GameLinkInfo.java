/*
 * Wraps a titled link with its creation time, built from JSON or from a Parcel. createtime stays a
 * string exactly as the JSON holds it. The Parcel constructor reads title, url and createtime in
 * the order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class GameLinkInfo implements Parcelable
{
    public static final Parcelable.Creator<GameLinkInfo> CREATOR = new GameLinkInfoCreator();

    private String title;
    private String url;
    private String createtime;

    public GameLinkInfo(JSONObject json)
    {
        // A null json leaves all three fields null.
        if (null != json)
        {
            this.title = json.optString("title");
            this.url = json.optString("url");
            this.createtime = json.optString("createtime");
        }
    }

    GameLinkInfo(Parcel source)
    {
        this.title = source.readString();
        this.url = source.readString();
        this.createtime = source.readString();
    }

    public final String getTitle()
    {
        return title;
    }

    public final String getUrl()
    {
        return url;
    }

    public final String getCreatetime()
    {
        return createtime;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(createtime);
    }
}
