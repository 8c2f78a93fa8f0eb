package com.welvavan.ui.home;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;

/**
 * Version check result: an answer with a download url means a newer version, which the update
 * dialog offers; an empty url means this one is the latest.
 */
final class VersionCheckCallback implements TaskListener {
    final HomeActivity activity;

    VersionCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(TaskEvent event) {
    }

    @Override
    public void onTaskError(TaskEvent event) {
        Logger.error(activity, "version check failed: %s", event.getErrorMessage());
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        String url = activity.versionTask.getUrl();
        if (event.getStatus() == 1 && url.length() > 0) {
            activity.showUpdateDialog(activity.versionTask.getVersion(), url);
        }
    }
}
