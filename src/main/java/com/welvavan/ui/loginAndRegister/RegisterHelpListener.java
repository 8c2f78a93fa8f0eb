/*
 * Click handler on the registration screen that opens the policy screen through
 * AppNavigator.openPolicy.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

import com.welvavan.AppNavigator;

final class RegisterHelpListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterHelpListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppNavigator.openPolicy(activity);
    }
}
