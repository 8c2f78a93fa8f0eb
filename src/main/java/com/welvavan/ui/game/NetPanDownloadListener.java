package com.welvavan.ui.game;

import android.webkit.DownloadListener;

import com.welvavan.module.GameInfo;

/**
 * A file link opened in the net-disk page is downloaded under the name of the answer's
 * Content-Disposition (else the resource's own name).
 */
final class NetPanDownloadListener implements DownloadListener {
    final NetPanNewActivity activity;

    NetPanDownloadListener(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (activity.downloadStarted) {
            return;
        }
        String name = contentDisposition == null ? null : NetPanNewActivity.parseFileName(activity, contentDisposition);
        NetPanNewActivity.performNetPanDownload(activity, activity.gameInfo,
                name != null ? name : GameInfo.getFileName(activity.gameInfo), true, url);
    }
}
