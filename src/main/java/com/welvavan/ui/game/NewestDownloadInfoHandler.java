/*
 * Handles the download-info reply for ResourceNewestActivity. On success it replaces the
 * activity's resourceList contents with the received data and updates the download badge. On
 * failure the list and the badge are left untouched.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.DownloadInfo;

import java.util.List;

final class NewestDownloadInfoHandler extends CallbackHandler {
    final ResourceNewestActivity activity;

    NewestDownloadInfoHandler(ResourceNewestActivity activity) {
        this.activity = activity;
    }

        @EventNotifyCenter.MessageHandler(message = 2)
                public void onRecvDownloadInfo(boolean succ, List<DownloadInfo> data, Object userData) {
                        Logger.debug(activity.self, "onRecvDownloadInfo data = " + data);
                        if (succ) {
                        // Clearing and refilling keeps the same list object, so any holder of
                        // resourceList sees the new contents; a null data list would make addAll
                        // throw.
                        activity.resourceList.clear();
                        activity.resourceList.addAll(data);
                                ResourceNewestActivity.updateDownloadBadge(activity);
                        }
                }
        };
