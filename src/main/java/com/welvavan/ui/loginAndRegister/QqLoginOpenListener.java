/*
 * Click handler on the login screen that opens the registration screen via
 * AppNavigator.openRegister with the argument 20.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

import com.welvavan.AppNavigator;

final class QqLoginOpenListener implements View.OnClickListener {
    final LoginActivity activity;

    QqLoginOpenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppNavigator.openRegister(activity, 20);
    }
}
