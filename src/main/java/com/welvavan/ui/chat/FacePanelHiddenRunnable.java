package com.welvavan.ui.chat;

import android.view.View;

/**
 * Runs after the face panel and the keyboard went away: shows the photo panel.
 */
final class FacePanelHiddenRunnable implements Runnable {
    final ChatNoticeEditActivity activity;

    FacePanelHiddenRunnable(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.photoLayout.setVisibility(View.VISIBLE);
    }
}
