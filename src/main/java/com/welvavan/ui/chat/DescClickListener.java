package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Opens the description editor with the description as it stands: the edited one, else the
 * room's.
 */
final class DescClickListener implements View.OnClickListener {
    final ChatUpdateActivity activity;

    DescClickListener(ChatUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.descEdited = true;
        String desc = activity.descResult;
        if (desc == null && activity.chatDetail != null) {
            desc = activity.chatDetail.chatDetailInfo.chatDesc;
        }
        AppNavigator.openChatDescEditWithDesc(activity, desc);
    }
}
