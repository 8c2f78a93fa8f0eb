package com.welvavan.ui.home;

import android.app.AlertDialog;
import android.view.View;

/**
 * Update dialog, "later": closes the dialog and keeps this version.
 */
final class UpdateCancelListener implements View.OnClickListener {
    final HomeActivity activity;
    final AlertDialog dialog;

    UpdateCancelListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
