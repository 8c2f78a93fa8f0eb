package com.welvavan.ui.chat;

import android.view.View;

/**
 * Opens the face panel in place of the photo panel, or closes it when it is open.
 */
final class EmotionClickListener implements View.OnClickListener {
    final ChatNoticeEditActivity activity;

    EmotionClickListener(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.facePanel.getVisibility() == View.VISIBLE) {
            activity.facePanel.setVisibility(View.GONE);
        } else {
            // The face panel shows once the keyboard and the photo panel are gone.
            ChatNoticeEditActivity.hidePhotoPanel(activity);
        }
    }
}
