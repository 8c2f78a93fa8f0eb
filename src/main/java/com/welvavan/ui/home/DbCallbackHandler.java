/*
 * Receives the result of a download read through the notification framework and copies it into the
 * "me" fragment's list before recounting.
 */
package com.welvavan.ui.home;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.DownloadInfo;

import java.util.List;

/**
 * The downloads read from the database (event 2): kept by the fragment and counted.
 */
final class DbCallbackHandler extends CallbackHandler {
    final MeFragment fragment;

    DbCallbackHandler(MeFragment fragment) {
        this.fragment = fragment;
    }

    @MessageHandler(message = 2)
    public void onRecvDownloadInfo(boolean succ, List<DownloadInfo> data, Object extra) {
        if (succ) {
            // Clearing before addAll makes the list mirror this result instead of piling up. After
            // a failed read the old list and counts stay.
            fragment.downloadList.clear();
            fragment.downloadList.addAll(data);
            fragment.updateDownloadCounts();
        }
    }
}
