package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.widget.photowall.PhotoItem;

/**
 * Opens the photo panel in place of the face panel, or closes it when it is open.
 */
final class PhotoButtonClickListener implements View.OnClickListener {
    final ChatNoticeEditActivity activity;

    PhotoButtonClickListener(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.photoLayout.getVisibility() == View.VISIBLE) {
            activity.photoLayout.setVisibility(View.GONE);
            return;
        }
        // A new notice starts with an empty wall: it gets the add tile (id -1) here.
        if (activity.photoWall.getPhotos().isEmpty()) {
            PhotoItem addItem = new PhotoItem();
            addItem.setId(-1L);
            activity.photoWall.addPhoto(addItem);
        }
        // The photo panel shows once the keyboard and the face panel are gone.
        ChatNoticeEditActivity.hideFacePanel(activity);
    }
}
