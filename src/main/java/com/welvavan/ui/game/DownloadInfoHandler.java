/*
 * Receives the download task list for ResourceFineActivity, replaces the activity's taskList with
 * it, and then updates the shown download count.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.DownloadInfo;

import java.util.List;

final class DownloadInfoHandler extends CallbackHandler {
    final ResourceFineActivity activity;

    DownloadInfoHandler(ResourceFineActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 2)
    public final void onRecvDownloadInfo(boolean status, List<DownloadInfo> downloadList, Object extra) {
        Logger.verbose(activity.self, "onRecvDownloadInfo data = " + downloadList);
        if (status) {
            // Clearing before addAll replaces the list instead of merging it, so a repeated
            // delivery adds no duplicates; on a failed status the old list and count stay.
            activity.taskList.clear();
            activity.taskList.addAll(downloadList);
            ResourceFineActivity.updateDownloadCount(activity);
        }
    }
}
