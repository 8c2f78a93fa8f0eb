/*
 * Click handler on the Mi registration screen that shows the gender CloudDownloadMenu passed in at
 * construction; item choices are handled by that menu's own listener.
 */
package com.welvavan.ui.loginAndRegister;

import android.view.View;

import com.welvavan.widget.dialog.CloudDownloadMenu;

final class ShowRegisterByMiGenderDialogListener implements View.OnClickListener {
    final RegisterByMiActivity activity;
    final CloudDownloadMenu dialog;

    ShowRegisterByMiGenderDialogListener(RegisterByMiActivity activity, CloudDownloadMenu dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.show();
    }
}
