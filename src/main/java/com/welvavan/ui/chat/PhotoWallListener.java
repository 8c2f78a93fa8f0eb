package com.welvavan.ui.chat;

import android.content.Intent;

import com.welvavan.AppNavigator;
import com.welvavan.widget.photowall.PhotoItem;
import com.welvavan.widget.photowall.PhotoWall;

/**
 * The add tile (id -1) picks a picture from the gallery; the wall holds 8 entries, the add tile
 * among them.
 */
final class PhotoWallListener implements PhotoWall.PhotoListener {
    final ChatNoticeEditActivity activity;

    PhotoWallListener(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPhotoClick(int index, PhotoItem photo) {
        if (photo.getId() != -1) {
            return;
        }
        if (activity.photoWall.getPhotos().size() >= 8) {
            AppNavigator.showToast(activity, "最多只能添加7张图片");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }
}
