/*
 * Click handler on the login screen that opens the forgot-password screen through
 * AppNavigator.openForgetPassword, passing the LoginActivity.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

import com.welvavan.AppNavigator;

final class LoginCloseListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppNavigator.openForgetPassword(this.activity);
    }
}
