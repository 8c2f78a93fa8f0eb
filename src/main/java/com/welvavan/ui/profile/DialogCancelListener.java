/*
 * Dismisses the given dialog of a ProfilexActivity and does nothing else, so the follow state
 * stays as it was.
 */
package com.welvavan.ui.profile;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the unfollow dialog: only closes it.
 */
final class DialogCancelListener implements View.OnClickListener {
    final ProfilexActivity activity;
    final AlertDialog dialog;

    DialogCancelListener(ProfilexActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
