package com.welvavan.ui.chat;

import com.welvavan.widget.emoInput.FacePanelView;

/**
 * Puts the chosen face into the notice text at the cursor, as long as the text stays within 400
 * characters.
 */
final class FacePanelListener implements FacePanelView.FaceListener {
    final ChatNoticeEditActivity activity;

    FacePanelListener(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFaceSelected(CharSequence face) {
        if (activity.contentText.length() + face.length() <= 400) {
            activity.contentText.getText().insert(activity.contentText.getSelectionStart(), face);
        }
    }
}
