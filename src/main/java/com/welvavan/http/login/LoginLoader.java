package com.welvavan.http.login;

import com.welvavan.data.LoginResponse;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Logs in with a Xiaomi account: its uid and the session the Xiaomi sign-in gave. The data is the
 * LoginResponse: whether the account is bound to a user yet, and that user's session.
 */
public class LoginLoader extends BaseRequest {

    private long uid;
    private String sessionId;

    public LoginLoader() {
        super(ApiUrls.accountLoginMiUrl, true);
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("uid", String.valueOf(uid));
        params.put("session_id", sessionId);
    }

    @Override
    protected Object parse(JSONObject json) {
        return new LoginResponse(json);
    }
}
