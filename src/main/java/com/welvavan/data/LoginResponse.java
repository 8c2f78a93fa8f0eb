package com.welvavan.data;

import org.json.JSONObject;

/**
 * The answer to a login. code 200 is a success; "bound" tells whether the third-party account is
 * bound to a user yet, and "session" carries the session of a bound account.
 */
public class LoginResponse
{
    private int code;
    private boolean bound;
    private SessionInfo sessionInfo;

    public LoginResponse(JSONObject json)
    {
        code = json.optInt("code");
        bound = json.optBoolean("bound");
        // An unbound account has no session.
        JSONObject session = json.optJSONObject("session");
        if (session != null)
        {
            sessionInfo = new SessionInfo(session);
        }
    }

    public int getCode()
    {
        return code;
    }

    public boolean isBound()
    {
        return bound;
    }

    public SessionInfo getSessionInfo()
    {
        return sessionInfo;
    }
}
