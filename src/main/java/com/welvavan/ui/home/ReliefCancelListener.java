package com.welvavan.ui.home;

import android.app.AlertDialog;
import android.view.View;

/**
 * Disclaimer declined: the dialog closes and so does the app's home screen; the disclaimer comes
 * again on the next start.
 */
final class ReliefCancelListener implements View.OnClickListener {
    final HomeActivity activity;
    final AlertDialog dialog;

    ReliefCancelListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
