package com.welvavan.ui.loginAndRegister;

import android.view.View;

/**
 * Login button: logs in with the typed account and password.
 */
final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.login();
    }
}
