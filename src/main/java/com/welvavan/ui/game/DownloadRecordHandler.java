/*
 * Forwards saved and deleted download records to the detail fragment: a saved DownloadInfo goes to
 * onDownloadInfoSaved, and a deleted app id goes to onDownloadInfoDeleted.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.DownloadInfo;

final class DownloadRecordHandler extends CallbackHandler {
    final ResourceDetailFragment fragment;

    DownloadRecordHandler(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 1)
    public final void onSaveDownloadGameInfo(boolean status, DownloadInfo info, Object extra) {
        // The status flag is not checked here; the info is passed on whatever the status is.
        fragment.onDownloadInfoSaved(info);
    }

    @EventNotifyCenter.MessageHandler(message = 3)
    public final void onDelDownloadGameInfo(boolean status, long appId, Object extra) {
        Logger.info("ResourceDetailFragment", "onDelDownloadGameInfo appid = " + appId);
        fragment.onDownloadInfoDeleted(appId);
    }
}
