/*
 * Saves the user's agreement to the disclaimer in AccountStore, then closes the dialog that the
 * click came from.
 */
package com.welvavan.ui.home;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.utils.AccountStore;

/**
 * Disclaimer agreed: stored, so the dialog is not shown again.
 */
final class ReliefConfirmListener implements View.OnClickListener {
    final HomeActivity activity;
    final AlertDialog dialog;

    ReliefConfirmListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AccountStore.getInstance().setReliefAgreed();
        dialog.dismiss();
    }
}
