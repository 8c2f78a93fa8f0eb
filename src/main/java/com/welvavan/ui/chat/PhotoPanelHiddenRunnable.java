package com.welvavan.ui.chat;

import android.view.View;

/**
 * Runs after the photo panel and the keyboard went away: shows the face panel.
 */
final class PhotoPanelHiddenRunnable implements Runnable {
    final ChatNoticeEditActivity activity;

    PhotoPanelHiddenRunnable(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.facePanel.setVisibility(View.VISIBLE);
    }
}
