/*
 * Redraws the ring list on download task events and never re-queries the database. Progress (258)
 * goes through the fragment's throttled refresh, and the other events call notifyDataSetChanged
 * directly. Every handler does nothing while ringAdapter is null.
 */
package com.welvavan.ui.download;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.volley.DownloadProgress;

final class RingDownloadTaskHandler extends CallbackHandler {

    final RingDownloadFragment ringFragment;

    RingDownloadTaskHandler(RingDownloadFragment fragment) {
        this.ringFragment = fragment;
    }

    @MessageHandler(message = 258)
    public void onProgress(String url, String path, DownloadProgress progress) {
        if (this.ringFragment.ringAdapter != null) {
            // The adapter is checked for null even though the refresh is called on the fragment,
            // so nothing is refreshed before the adapter exists.
            this.ringFragment.refreshListThrottled();
        }
    }

    @MessageHandler(message = 256)
    public void onDownloadSucc(String url, String path) {
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 259)
    public void onDownloadCancel(String url, String path) {
        // The log is written before the null check, so cancels are logged even when there is no
        // adapter.
        Logger.debug(this, "recv download cancel url = " + url);
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 257)
    public void onDownloadError(String url, String path, Object e) {
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 261)
    public void onReload() {
        if (this.ringFragment.ringAdapter != null) {
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }
}
