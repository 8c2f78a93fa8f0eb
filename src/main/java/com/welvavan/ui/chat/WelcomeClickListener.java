package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Opens the notice editor on the room's notice, or on a new one when the room has none. The
 * notices must have arrived first.
 */
final class WelcomeClickListener implements View.OnClickListener {
    final ChatUpdateActivity activity;

    WelcomeClickListener(ChatUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.noticeInfo == null) {
            AppNavigator.showToast(activity, "正在获取公告，请稍候");
            return;
        }
        activity.welcomeEdited = true;
        if (activity.noticeInfo.noticeInfoList.isEmpty()) {
            AppNavigator.openChatNoticeEdit(activity);
        } else {
            AppNavigator.openChatNoticeEditWithItem(activity, activity.noticeInfo.noticeInfoList.get(0));
        }
    }
}
