/*
 * Stand-in for Tencent tauth's Tencent entry point (the QQ sign-in, which can't be had here). A
 * login answers the QQ account that the system property "qq.account" names as
 * "openid:access_token"; without it the login is cancelled.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent
{
    private Tencent()
    {
    }

    public static Tencent createInstance(String appId, Context context)
    {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener)
    {
        String account = System.getProperty("qq.account");
        String[] parts = account == null ? new String[0] : account.split(":");
        if (parts.length < 2)
        {
            listener.onCancel();
            return 0;
        }
        try
        {
            listener.onComplete(new JSONObject().put("openid", parts[0]).put("access_token", parts[1]));
        }
        catch (JSONException e)
        {
            listener.onError(new UiError(-1, e.getMessage(), e.toString()));
        }
        return 0;
    }
}
