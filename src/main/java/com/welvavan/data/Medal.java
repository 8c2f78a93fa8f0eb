package com.welvavan.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A medal on a profile; only its picture is shown.
 */
public class Medal implements Serializable
{
    private static final long serialVersionUID = -3147620958301735424L;

    private String url;

    public Medal(JSONObject json)
    {
        url = json.optString("url");
    }

    public String getUrl()
    {
        return url;
    }
}
