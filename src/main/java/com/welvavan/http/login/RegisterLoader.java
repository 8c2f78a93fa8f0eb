package com.welvavan.http.login;

import com.welvavan.data.SessionInfo;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Registers a new user bound to a Xiaomi account that the Xiaomi login found unbound: its uid,
 * the chosen nickname and gender (1 female, 2 male). The data of a success is the new user's
 * SessionInfo under "session".
 */
public class RegisterLoader extends BaseRequest {

    private long uid;
    private String nick;
    private int gender;

    public RegisterLoader() {
        super(ApiUrls.accountRegisterMiUrl, true);
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("uid", String.valueOf(uid));
        params.put("nick", nick);
        params.put("gender", String.valueOf(gender));
    }

    @Override
    protected Object parse(JSONObject json) {
        return new SessionInfo(json.optJSONObject("session"));
    }
}
