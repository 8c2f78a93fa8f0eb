package com.welvavan.task.login;

import com.welvavan.data.SessionInfo;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Registers a new account with its nickname, gender (1 female, 2 male) and birthday (epoch
 * milliseconds), and the QQ credentials when the server asked for a QQ verification. The data of
 * a success is the new user's SessionInfo under "session"; a taken account or a missing
 * verification comes back as a status other than 1 with the server's code and msg.
 */
public class RegisterTask extends BaseRequest {

    private String account;
    private String password;
    private String nick;
    private int gender;
    private long birthday;
    private String openId;
    private String accessToken;

    public RegisterTask() {
        super(ApiUrls.accountRegisterUrl, true);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * The QQ open id and token of the verification; empty before one.
     */
    public void setQqToken(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("account", account);
        params.put("password", password);
        params.put("nick", nick);
        params.put("gender", String.valueOf(gender));
        params.put("birthday", String.valueOf(birthday));
        params.put("openid", openId);
        params.put("access_token", accessToken);
    }

    @Override
    protected Object parse(JSONObject json) {
        return new SessionInfo(json.optJSONObject("session"));
    }
}
