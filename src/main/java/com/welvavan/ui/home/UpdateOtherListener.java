package com.welvavan.ui.home;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Update dialog, "download in the browser": hands the new version's url to the browser.
 */
final class UpdateOtherListener implements View.OnClickListener {
    final HomeActivity activity;
    final AlertDialog dialog;
    final String url;

    UpdateOtherListener(HomeActivity activity, AlertDialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppNavigator.openUrlInBrowser(activity, url);
    }
}
