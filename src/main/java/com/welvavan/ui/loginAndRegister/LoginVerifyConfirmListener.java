/*
 * Confirm handler for a dialog shown by LoginActivity: one click dismisses the dialog, then runs
 * the action passed in at construction.
 */
package com.welvavan.ui.loginAndRegister;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.framework.base.widget.dialog.DialogActionListener;

/**
 * Confirm button of the QQ verification dialog: closes it, then runs the action.
 */
final class LoginVerifyConfirmListener implements View.OnClickListener {
    final LoginActivity activity;
    final AlertDialog dialog;
    final DialogActionListener action;

    LoginVerifyConfirmListener(LoginActivity activity, AlertDialog dialog, DialogActionListener action) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Closing first lets the action start with the dialog already off the screen.
        dialog.dismiss();
        action.onAction();
    }
}
