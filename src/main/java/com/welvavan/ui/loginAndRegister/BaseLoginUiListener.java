/*
 * Base QQ auth callback for the login screen. Cancel, complete and error each clear the activity's
 * loading state through its self reference. Only complete passes the returned JSON on to the
 * overridable handleResult hook.
 */
package com.welvavan.ui.loginAndRegister;

import com.welvavan.framework.base.log.Logger;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseLoginUiListener implements IUiListener {
    final LoginActivity activity;

    private BaseLoginUiListener(LoginActivity activity) {
        this.activity = activity;
    }

    BaseLoginUiListener(LoginActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public void onCancel() {
        this.activity.self.setLoading(false);
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        this.activity.self.setLoading(false);
        handleResult(jsonObject);
    }

    /**
     * Empty by default and run after loading has already been cleared; LoginResultListener
     * overrides it to act on the returned credentials.
     */
    protected void handleResult(JSONObject jsonObject) {
    }

    @Override
    public void onError(UiError error) {
        Logger.error("LoginActivity", "BaseUiListener onError " + error.errorMessage);
        this.activity.self.setLoading(false);
    }
}
