/*
 * Forwards download events to RingSettingRcmFragment's adapter, each through its own adapter
 * callback. Progress, cancel, error and reload go to onDownloadProgress, onDownloadCancel,
 * onDownloadError and onReload, and success goes to refreshThrottled(). Every handler skips the
 * call while the adapter is null.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;

final class RingSettingRcmDownloadHandler extends CallbackHandler {
    RingSettingRcmDownloadHandler(RingSettingRcmFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onProgress(String url, String savePath, DownloadProgress progress) {
        if (fragment.ringAdapter != null) {
            fragment.ringAdapter.onDownloadProgress();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onDownloadSucc(String url, String savePath) {
        if (fragment.ringAdapter != null) {
            // Success goes through the throttled refresh rather than an immediate redraw.
            fragment.ringAdapter.refreshThrottled();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadCancel(String url, String savePath) {
        Logger.debug(this, "recv download cancel url = " + url);
        if (fragment.ringAdapter != null) {
            fragment.ringAdapter.onDownloadCancel();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onDownloadError(String url, String savePath, Object obj) {
        if (fragment.ringAdapter != null) {
            fragment.ringAdapter.onDownloadError();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onReload() {
        if (fragment.ringAdapter != null) {
            fragment.ringAdapter.onReload();
        }
    }

    final RingSettingRcmFragment fragment;
}
