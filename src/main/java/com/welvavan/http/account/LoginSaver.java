/*
 * Posts the logged-in user's id and nickname, with the session key when there is one, to the
 * login-save address, and only logs the outcome.
 */
package com.welvavan.http.account;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserBaseInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a finished login of the user to the server, which keeps it with the account. Nobody
 * waits for the answer; it is only logged.
 */
public class LoginSaver implements ResponseCallback, ErrorCallback {

    /**
     * Must be set before save, since save and both callbacks read it and would fail on null.
     */
    private UserBaseInfo userInfo;

    public void setUserInfo(UserBaseInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void save() {
        Map<String, String> params = new HashMap<String, String>();
        SessionInfo session = UserManager.getInstance().getSessionInfo();
        if (session != null)
            params.put("_key", session.getKey());
        params.put("user_id", String.valueOf(userInfo.getUserID()));
        params.put("nick", userInfo.getNick());
        // The POST goes through the shared queue, with this object as both the response and the
        // error callback. A later setUserInfo before the answer arrives changes which user the log
        // lines report.
        ImageConfig.getInstance().request(ApiUrls.accountLoginSaveUrl, params, this, this);
    }

    @Override
    public void onResponse(Object response) {
        Logger.info(this, "login of %d saved: %s", userInfo.getUserID(), response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(this, "login of %d not saved: %s", userInfo.getUserID(), error.getMessage());
    }
}
