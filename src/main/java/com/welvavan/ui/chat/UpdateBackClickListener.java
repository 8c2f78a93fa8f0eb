package com.welvavan.ui.chat;

import android.view.View;

/**
 * Closes the room update screen, without a result.
 */
final class UpdateBackClickListener implements View.OnClickListener {
    final ChatUpdateActivity activity;

    UpdateBackClickListener(ChatUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
