/*
 * Completion step for QQ authorization during registration. After the base class has shown its
 * toast and cleared loading, it copies openid and access_token into registerInfo, then calls
 * retryRegister.
 */
package com.welvavan.ui.loginAndRegister;

import org.json.JSONObject;

final class RegisterQqResultListener extends BaseRegisterUiListener {
    final RegisterActivity activity3;

    RegisterQqResultListener(RegisterActivity registerActivity) {
        super(registerActivity, (byte) 0);
        this.activity3 = registerActivity;
    }

    @Override
    protected final void handleResult(JSONObject jsonObject) {
        activity3.registerInfo.setOpenId(jsonObject.optString("openid"));
        activity3.registerInfo.setAccessToken(jsonObject.optString("access_token"));
        activity3.retryRegister();
    }
}
