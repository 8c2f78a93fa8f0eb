package com.welvavan.task.login;

import com.welvavan.data.SessionInfo;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Logs in with account and password. The data of a success is the SessionInfo under "session";
 * a wrong account or password comes back as a status other than 1 with the server's code and msg.
 */
public class LoginTask extends BaseRequest {

    private String account;
    private String password;
    private String openId;
    private String accessToken;

    public LoginTask() {
        super(ApiUrls.accountLoginUrl, true);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The QQ open id and token of a QQ verification of this account; none are sent without it.
     */
    public void setQqToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("account", account);
        params.put("password", password);
        if (openId != null) {
            params.put("openid", openId);
            params.put("access_token", accessToken);
        }
    }

    @Override
    protected Object parse(JSONObject json) {
        return new SessionInfo(json.optJSONObject("session"));
    }
}
