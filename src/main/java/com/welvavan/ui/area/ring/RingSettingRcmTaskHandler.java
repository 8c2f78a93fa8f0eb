/*
 * Redraws RingSettingRcmFragment's ring adapter on resource-task events. Prepare, waiting, the
 * three unzip stages, finish and download complete each call notifyDataSetChanged(), and skip it
 * while the adapter is null. The handler keeps no state besides the fragment reference.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class RingSettingRcmTaskHandler extends CallbackHandler {
    RingSettingRcmTaskHandler(RingSettingRcmFragment fragment) {
        this.fragment = fragment;
    }

    @EventNotifyCenter.MessageHandler(message = 258)
    public final void onFinish(String url) {
        // Message 258 here only redraws; the URL is not used to look up or apply the ring.
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 256)
    public final void onTaskPrepare(String url) {
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 257)
    public final void onTaskWaiting(String url) {
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 259)
    public final void onDownloadErrorRetry(String url, long time) {
        ;
    }

    @EventNotifyCenter.MessageHandler(message = 260)
    public final void onUnzipStart(String url) {
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 261)
    public final void onUnzipProgress(String url) {
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 262)
    public final void onUnzipComplete(String url) {
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.notifyDataSetChanged();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 263)
    public final void onDownloadComplete(String url) {
        if (null != fragment.ringAdapter) {
            fragment.ringAdapter.notifyDataSetChanged();
        }
    }

    final RingSettingRcmFragment fragment;
}
