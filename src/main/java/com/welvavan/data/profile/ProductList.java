package com.welvavan.data.profile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tab of the exchange centre: its gifts, the rules text and, when logged in, the user whose
 * credits pay for them.
 */
public class ProductList extends ArrayList<GiftInfo>
{
    private static final long serialVersionUID = -2739150471520433860L;

    private String ruleText;
    private ProfileInfo user;

    public ProductList(JSONObject json)
    {
        ruleText = json.optString("ruleText");
        JSONObject userJson = json.optJSONObject("user");
        if (userJson != null)
        {
            user = new ProfileInfo(userJson);
        }
        JSONArray array = json.optJSONArray("products");
        for (int i = 0; array != null && i < array.length(); i++)
        {
            add(new GiftInfo(array.optJSONObject(i)));
        }
    }

    public String getRuleText()
    {
        return ruleText;
    }

    /**
     * Null when the answer names no user.
     */
    public ProfileInfo getUser()
    {
        return user;
    }
}
