/*
 * Marks a ring row as selected when message 551 arrives, then redraws the list. Nothing happens
 * while ringAdapter is null.
 */
package com.welvavan.ui.download;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;

final class RingPlayCountHandler extends CallbackHandler {

    final RingDownloadFragment ringFragment;

    RingPlayCountHandler(RingDownloadFragment fragment) {
        this.ringFragment = fragment;
    }

    @MessageHandler(message = 551)
    public void playCount(int index) {
        if (this.ringFragment.ringAdapter != null) {
            // The selection is set before notifying, so the redraw shows the newly selected index.
            this.ringFragment.ringAdapter.setSelectedId(index);
            this.ringFragment.ringAdapter.notifyDataSetChanged();
        }
    }
}
