package com.welvavan.data.profile;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A gift of the exchange centre and the credits it costs.
 */
public class GiftInfo implements Serializable
{
    private static final long serialVersionUID = -8305916733187430721L;

    public long id;
    public String name;
    public String icon;
    public long credits;

    public GiftInfo(JSONObject json)
    {
        id = json.optLong("id");
        name = json.optString("name");
        icon = json.optString("icon");
        credits = json.optLong("credits");
    }
}
