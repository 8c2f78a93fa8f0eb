/*
 * Opens the room edit screen for the detail loaded in ChatRoomDetailActivity.
 */
package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Opens the room form on the loaded detail (request 262).
 */
final class EditChatClickListener implements View.OnClickListener {
    final ChatRoomDetailActivity activity;

    EditChatClickListener(ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Null until the detail arrives; until then only a toast is shown and nothing opens.
        if (activity.roomDetail == null) {
            AppNavigator.showToast(activity, "正在获取房间资料，请稍候");
            return;
        }
        AppNavigator.openChatUpdate(activity, activity.roomDetail);
    }
}
