/*
 * Dialog action that calls LoginActivity.retryLogin, passing the error code captured when the
 * listener was built.
 */
package com.welvavan.ui.loginAndRegister;

import com.welvavan.framework.base.widget.dialog.DialogActionListener;

final class LoginRetryListener implements DialogActionListener {
    final LoginActivity activity;
    final int errorCode;

    LoginRetryListener(LoginActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public final void onAction() {
        this.activity.retryLogin(this.errorCode);
    }
}
