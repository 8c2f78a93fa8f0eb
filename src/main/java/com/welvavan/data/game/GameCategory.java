package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A resource category or special area. cateType 1 marks a category, 0 an area; the category page
 * also adds rows of its own with ids -1 (section title), -2 and -3 (fillers). Parcel order:
 * cateID, title, imgUrl, cateType.
 */
public final class GameCategory implements Parcelable
{
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GameCategory> CREATOR = new GameCategoryCreator();

    private long cateID;
    private String title;
    private String imgUrl;
    private int cateType;

    /**
     * For the JSON binding of the tab category reply (ResourceCateData.catelist).
     */
    GameCategory()
    {
    }

    public GameCategory(long cateID, String title)
    {
        this.cateID = cateID;
        this.title = title;
    }

    /**
     * A null json leaves the id 0 and the strings null.
     */
    public GameCategory(JSONObject json)
    {
        if (json != null)
        {
            cateID = json.optLong("cateid");
            title = json.optString("catename");
            imgUrl = json.optString("imgurl");
        }
    }

    GameCategory(Parcel source)
    {
        cateID = source.readLong();
        title = source.readString();
        imgUrl = source.readString();
        cateType = source.readInt();
    }

    public final long getCateID()
    {
        return cateID;
    }

    public final String getTitle()
    {
        return title;
    }

    public final String getImgUrl()
    {
        return imgUrl;
    }

    public final void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public final int getCateType()
    {
        return cateType;
    }

    public final void setCateType(int cateType)
    {
        this.cateType = cateType;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(cateID);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeInt(cateType);
    }
}
