package com.welvavan.ui.home;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

/**
 * Download events seen by the home screen: when the new version that the update dialog started is
 * downloaded, it is installed.
 */
final class HomeEventCallback extends CallbackHandler {
    final HomeActivity activity;

    HomeEventCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @MessageHandler(message = 256)
    public void onDownloadSucc(String url, String path) {
        if (activity.versionTask != null && url.equals(activity.versionTask.getUrl())) {
            AppNavigator.installApk(path);
        }
    }
}
