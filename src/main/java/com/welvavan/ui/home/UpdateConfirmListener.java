package com.welvavan.ui.home;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.framework.DownloadManager;

/**
 * Update dialog, "update now": downloads the new version into the download folder. HomeEventCallback
 * installs it once the download is done.
 */
final class UpdateConfirmListener implements View.OnClickListener {
    final HomeActivity activity;
    final AlertDialog dialog;
    final String url;

    UpdateConfirmListener(HomeActivity activity, AlertDialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DownloadManager.getInstance().start(url, StoragePathManager.getDownloadDir(),
                HTApplication.getProductName() + "_update.apk");
        AppNavigator.showToast(activity, "正在下载新版本");
    }
}
