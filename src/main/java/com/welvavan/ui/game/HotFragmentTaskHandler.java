/*
 * Listens for task lifecycle messages 256 through 263 and redraws the hot fragment's list. Every
 * one of them calls notifyDataSetChanged on the adapter except 259, whose handler takes no action.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

final class HotFragmentTaskHandler extends CallbackHandler {

    final ResourceCatHotFragment fragment;

    HotFragmentTaskHandler(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ids 256 to 259 and 261 are also used by HotFragmentDownloadHandler, with different parameter
     * lists, so keep the two sets apart when adding or changing messages.
     */
    @MessageHandler(message = 257)
    public void onTaskWaiting(String taskname) {
        // The null check lets messages that arrive before the adapter is created pass without
        // effect.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 258)
    public void onFinish(String taskname) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 256)
    public void onTaskPrepare(String title) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }


    @MessageHandler(message = 259)
    public void onDownloadErrorRetry(String title, long errinfo) {
    }

    /**
     * The unzip stages each trigger a full list redraw, the same as the download stages, so rows
     * pick up unzip status from the adapter's own data.
     */
    @MessageHandler(message = 260)
    public void onUnzipStart(String title) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 261)
    public void onUnzipProgress(String title) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 262)
    public void onUnzipComplete(String title) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @MessageHandler(message = 263)
    public void onDownloadComplete(String title) {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
