package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.widget.photowall.PhotoItem;

/**
 * Checks the title and text, then uploads the local photos that have no URL yet, one after the
 * other; the last upload returns the notice.
 */
final class NoticeFinishClickListener implements View.OnClickListener {
    final ChatNoticeEditActivity activity;

    NoticeFinishClickListener(ChatNoticeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.titleText.getText().toString().trim().length() == 0) {
            AppNavigator.showToast(activity, "请输入公告标题");
            return;
        }
        if (activity.contentText.getText().toString().trim().length() == 0) {
            AppNavigator.showToast(activity, "请输入公告内容");
            return;
        }
        // uploadPhotoAt walks photoItems by index, so it holds only the photos still to upload.
        activity.photoItems.clear();
        for (PhotoItem photo : activity.photoWall.getPhotos()) {
            if (photo.getId() != -1 && photo.getUrl() == null) {
                activity.photoItems.add(photo);
            }
        }
        activity.progressDialog.show(activity, "提交中...");
        activity.uploadPhotoAt(0);
    }
}
