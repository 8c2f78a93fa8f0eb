package com.welvavan.ui.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the title brings up the keyboard, so both panels close. The touch goes on to the
 * field.
 */
final class TitleTouchListener implements View.OnTouchListener {
    final ChatNoticeEditActivity activity;

    TitleTouchListener(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.facePanel.setVisibility(View.GONE);
            activity.photoLayout.setVisibility(View.GONE);
        }
        return false;
    }
}
