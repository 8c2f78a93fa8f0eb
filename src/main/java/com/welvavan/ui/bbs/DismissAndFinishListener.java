/*
 * Click handler for a dialog button that closes the given dialog and, when built with the flag
 * set, also finishes the publishing activity.
 */
package com.welvavan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
    final PublishTopicBaseActivity activity;
    final AlertDialog dialog;
    final boolean finishOnClick;

    DismissAndFinishListener(PublishTopicBaseActivity activity1, AlertDialog alertdialog, boolean flag) {
        activity = activity1;
        dialog = alertdialog;
        finishOnClick = flag;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The flag is fixed at construction, so one class serves both plain-close and
        // close-and-leave buttons.
        if (finishOnClick) {
            activity.finish();
        }
    }
}
