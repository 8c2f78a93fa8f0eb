package com.welvavan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the "no ranking yet" dialog and the ranking screen with it.
 */
final class DarenDialogConfirmListener implements View.OnClickListener
{
    final CategoryDarenActivity activity;
    final AlertDialog dialog;

    DarenDialogConfirmListener(CategoryDarenActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
        activity.finish();
    }
}
