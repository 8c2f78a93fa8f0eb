package com.welvavan.ui.loginAndRegister;

import android.view.View;

/**
 * Submit button of the forgotten-password screen: asks for the reset mail.
 */
final class ForgetPasswordSubmitListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordSubmitListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }
}
