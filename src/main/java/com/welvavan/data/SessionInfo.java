package com.welvavan.data;

import org.json.JSONObject;

/**
 * What a successful login hands to UserManager: the session key that later requests send and the
 * logged-in user.
 */
public class SessionInfo
{
    private String key;
    private UserBaseInfo user;

    /**
     * Reads "_key" and the nested "user" object.
     */
    public SessionInfo(JSONObject json)
    {
        key = json.optString("_key");
        user = new UserBaseInfo(json.optJSONObject("user"));
    }

    public String getKey()
    {
        return key;
    }

    public UserBaseInfo getUser()
    {
        return user;
    }
}
