package com.welvavan.task.login;

import com.welvavan.data.SessionInfo;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Binds the QQ account of a QQ verification to the account typed with its password, and logs in.
 * The data of a success is the SessionInfo under "session".
 */
public class QqBindTask extends BaseRequest {

    private String account;
    private String password;
    private String openId;
    private String accessToken;

    public QqBindTask() {
        super(ApiUrls.accountBindQqUrl, true);
    }

    public void setAccount(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public void setQqToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("account", account);
        params.put("password", password);
        params.put("openid", openId);
        params.put("access_token", accessToken);
    }

    @Override
    protected Object parse(JSONObject json) {
        return new SessionInfo(json.optJSONObject("session"));
    }
}
