/*
 * Holds an id, title and image URL read from the JSON keys "areaid", "areatitle" and "imgurl". A
 * null object leaves the id at 0 and the strings null, while missing keys give 0 or empty strings.
 * Instances travel by Java serialization.
 */
package com.welvavan.data.game;

import java.io.Serializable;

import org.json.JSONObject;

public class GameCrackType implements Serializable
{
    private static final long serialVersionUID = -5630133996397205200L;

    private long crackID;
    private String crackTitle;
    private String imgUrl;

    public GameCrackType(JSONObject json)
    {
        if (json != null)
        {
            crackID = json.optLong("areaid");
            crackTitle = json.optString("areatitle");
            imgUrl = json.optString("imgurl");
        }
    }

    public long getCrackID()
    {
        return crackID;
    }

    public void setCrackID(long crackID)
    {
        this.crackID = crackID;
    }

    public String getCrackTitle()
    {
        return crackTitle;
    }

    public void setCrackTitle(String crackTitle)
    {
        this.crackTitle = crackTitle;
    }

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
    
}
