/*
 * Carries an app's logo, title and id, filled either from a JSON object or from a Parcel. The
 * Parcel constructor reads the fields in the same order writeToParcel writes them (logo, title,
 * id), so the two must change together. CREATOR rebuilds instances through that constructor.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class GameAppInfo implements Parcelable
{

    public static final Parcelable.Creator<GameAppInfo> CREATOR = new GameAppInfoCreator();
    private String appLogo;
    private String appTitle;
    private long appID;

    public GameAppInfo()
    {
    }

    /**
     * A null json leaves both strings null and appID at 0; missing keys give empty strings and 0
     * through optString and optLong.
     */
    public GameAppInfo(JSONObject json)
    {
        if (json != null)
        {
            this.appLogo = json.optString("applogo");
            this.appTitle = json.optString("apptitle");
            this.appID = json.optLong("appid");
        }
    }

    public final String getAppLogo()
    {
        return appLogo;
    }

    public final String getAppTitle()
    {
        return appTitle;
    }

    public final long getAppID()
    {
        return appID;
    }

    GameAppInfo(Parcel source)
    {
        this();
        this.appLogo = source.readString();
        this.appTitle = source.readString();
        this.appID = source.readLong();
    }

    public final void setAppID(long appID)
    {
        this.appID = appID;
    }

    public final void setAppLogo(String appLogo)
    {
        this.appLogo = appLogo;
    }

    public final void setAppTitle(String appTitle)
    {
        this.appTitle = appTitle;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(appLogo);
        dest.writeString(appTitle);
        dest.writeLong(appID);
    }
}
