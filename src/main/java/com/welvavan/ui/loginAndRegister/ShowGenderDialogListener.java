/*
 * Click handler that shows the gender CloudDownloadMenu passed in at construction; choosing an
 * item is handled by that menu's own listener.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

import com.welvavan.widget.dialog.CloudDownloadMenu;

final class ShowGenderDialogListener implements View.OnClickListener {
    final RegisterActivity activity;
    final CloudDownloadMenu dialog;

    ShowGenderDialogListener(RegisterActivity activity, CloudDownloadMenu dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.show();
    }
}
