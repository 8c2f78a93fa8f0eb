/*
 * Base QQ auth callback for registration. Each outcome shows a toast and clears loading. Cancel
 * and error then close the RegisterActivity, while complete keeps it open and hands the JSON to
 * the overridable handleResult hook.
 */
package com.welvavan.ui.loginAndRegister;

import com.welvavan.AppNavigator;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseRegisterUiListener implements IUiListener {
    final RegisterActivity activity;

    private BaseRegisterUiListener(RegisterActivity activity) {
        this.activity = activity;
    }

    BaseRegisterUiListener(RegisterActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public void onCancel() {
        AppNavigator.showToast(activity, "取消验证");
        activity.setLoading(false);
        activity.finish();
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        AppNavigator.showSuccessToast(activity, "验证绑定成功");
        activity.setLoading(false);
        handleResult(jsonObject);
    }

    /**
     * No-op by default; RegisterQqResultListener overrides it to store the credentials and call
     * retryRegister.
     */
    protected void handleResult(JSONObject jsonObject) {
    }

    @Override
    public void onError(UiError error) {
        AppNavigator.showToast(activity, "onError: " + error.errorDetail);
        activity.setLoading(false);
        activity.finish();
    }
}
