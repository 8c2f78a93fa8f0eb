package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.module.chat.ChatUserInfo;

/**
 * A manager taps a manager: the member's card, from which the member can be followed.
 */
final class MangerItemClickListener implements View.OnClickListener {
    final ChatRoomDetailActivity activity;

    MangerItemClickListener(ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.clickedMember = (ChatUserInfo) v.getTag();
        new ChatPersonDialog(activity, activity.clickedMember, activity.chatRoomId, false).show();
    }
}
