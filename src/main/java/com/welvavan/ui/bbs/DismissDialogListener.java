/*
 * Click handler that only dismisses the dialog it was built with, leaving the publishing activity
 * as it is.
 */
package com.welvavan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final PublishTopicBaseActivity activity;
    final AlertDialog dialog;

    DismissDialogListener(PublishTopicBaseActivity activity1, AlertDialog alertdialog) {
        activity = activity1;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
