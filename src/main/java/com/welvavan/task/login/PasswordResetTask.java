package com.welvavan.task.login;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server to mail a password reset to the given account's mailbox. An unknown account
 * comes back as a status other than 1 with the server's code and msg.
 */
public class PasswordResetTask extends BaseRequest {

    private String account;

    public PasswordResetTask() {
        super(ApiUrls.accountPasswordResetUrl, true);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("account", account);
    }

    @Override
    protected Object parse(JSONObject json) {
        return null;
    }
}
