package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * A member who manages nothing taps a manager: told that only managers may.
 */
final class MangerDeniedListener implements View.OnClickListener {
    final ChatRoomDetailActivity activity;

    MangerDeniedListener(ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.showToast(activity, "只有管理员才能查看");
    }
}
