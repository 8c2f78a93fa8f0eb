/*
 * Completion handler for QQ authorization, created with a login error code. After the base class
 * clears loading, it stores the returned openid and access_token in AccountStore under the account
 * typed in accountEdit. It then binds for ERR_NOTBIND, or logs in again for ERR_OLDCLIENT,
 * ERR_OPENID or ERR_QQ.
 */
package com.welvavan.ui.loginAndRegister;

import com.welvavan.utils.AccountStore;

import org.json.JSONObject;

final class LoginResultListener extends BaseLoginUiListener {
    final LoginActivity activity2;
    final int errorCode;

    LoginResultListener(LoginActivity loginActivity, int errorCode) {
        super(loginActivity, (byte) 0);
        this.activity2 = loginActivity;
        this.errorCode = errorCode;
    }

    // Stores the QQ credentials for the entered account, then binds or logs in again depending on the error code.
    @Override
    protected final void handleResult(JSONObject jsonObject) {
        String openId = jsonObject.optString("openid");
        String accessToken = jsonObject.optString("access_token");
        String userNum = this.activity2.accountEdit.getText().toString();
        if (userNum != null) {
            AccountStore.getInstance().saveOpenId(userNum, openId);
            AccountStore.getInstance().saveAccessToken(userNum, accessToken);
            // Any other error code still saves both credentials but starts no further step.
            if (this.errorCode == LoginActivity.LoginErrCode.ERR_NOTBIND.Value()) {
                this.activity2.bindAccount();
            } else if ((this.errorCode == LoginActivity.LoginErrCode.ERR_OLDCLIENT.Value()) || (this.errorCode == LoginActivity.LoginErrCode.ERR_OPENID.Value()) || (this.errorCode == LoginActivity.LoginErrCode.ERR_QQ.Value())) {
                this.activity2.login();
            }
        }
    }
}
