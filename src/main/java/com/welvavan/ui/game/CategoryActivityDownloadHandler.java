/*
 * Receives download-info messages with id 2 from the notification framework. On success it
 * replaces the activity's task list with the delivered list and then recomputes the download
 * count.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.DownloadInfo;

import java.util.List;

final class CategoryActivityDownloadHandler extends CallbackHandler {

    final ResourceCategoryActivity activity;

    CategoryActivityDownloadHandler(ResourceCategoryActivity activity) {
        this.activity = activity;
    }

    @MessageHandler(message = 2)
    public void onRecvDownloadInfo(boolean succ, List<DownloadInfo> info, Object errInfo) {
        Logger.debug(activity.self, "onRecvDownloadInfo data = " + info);
        if (succ) {
            // Clearing before addAll leaves the list holding exactly the latest delivery instead
            // of adding to old entries. On failure the previous list is kept unchanged.
            activity.taskList.clear();
            activity.taskList.addAll(info);
            ResourceCategoryActivity.updateDownloadCount(activity);
        }
    }
}
