/*
 * Turns download events into redraws of RingCenterActivity's list. Progress goes through the
 * activity's refreshAdapter(), while success, cancel, error and reload call notifyDataSetChanged()
 * directly. Each handler skips the update while the adapter is still null, and the URL, path and
 * progress arguments are used only in the cancel log.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;

final class RingCenterDownloadHandler extends CallbackHandler {
    RingCenterDownloadHandler(RingCenterActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onProgress(String url, String savePath, DownloadProgress progress) {
        if (activity.adapter != null) {
            activity.refreshAdapter();
        }
    }

    /**
     * A successful download only triggers a redraw; the saved path is not recorded here.
     */
    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onDownloadSucc(String url, String savePath) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadCancel(String url, String savePath) {
        Logger.debug(this, "recv download cancel url = " + url);
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onDownloadError(String url, String savePath, Object obj) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onReload() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }

    final RingCenterActivity activity;
}
