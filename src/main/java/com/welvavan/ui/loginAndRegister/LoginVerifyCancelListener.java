package com.welvavan.ui.loginAndRegister;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the QQ verification dialog: only closes it.
 */
final class LoginVerifyCancelListener implements View.OnClickListener {
    final LoginActivity activity;
    final AlertDialog dialog;

    LoginVerifyCancelListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
