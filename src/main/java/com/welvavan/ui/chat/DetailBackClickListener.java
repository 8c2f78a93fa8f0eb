/*
 * Back button of ChatRoomDetailActivity: it ends that activity without setting a result.
 */
package com.welvavan.ui.chat;

import android.view.View;

/**
 * Closes the room detail screen.
 */
final class DetailBackClickListener implements View.OnClickListener {
    final ChatRoomDetailActivity activity;

    DetailBackClickListener(ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
