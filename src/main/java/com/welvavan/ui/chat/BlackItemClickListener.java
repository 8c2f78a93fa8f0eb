/*
 * Confirms, then removes a member from the room's blacklist. A tap stores the member from the
 * view's tag in the activity's clickedMember, and the positive answer reads it from there. Because
 * the field is on the activity, it always holds the member from the latest tap. Declining or
 * dismissing the dialog does nothing.
 */
package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.module.chat.ChatUserInfo;
import com.welvavan.widget.dialog.ConfirmDialog2;
import com.welvavan.widget.dialog.DialogCallback;

/**
 * A manager taps a blacklisted member: once confirmed, the member leaves the blacklist.
 */
final class BlackItemClickListener implements View.OnClickListener, DialogCallback {
    final ChatRoomDetailActivity activity;

    BlackItemClickListener(ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tapped view's tag must hold a ChatUserInfo, or the cast fails.
        activity.clickedMember = (ChatUserInfo) v.getTag();
        ConfirmDialog2 dialog = new ConfirmDialog2(activity, this);
        // The middle button is left out.
        dialog.setButtons("取消", null, "确定");
        dialog.showDialog(null, "将" + activity.clickedMember.nick + "移出黑名单？");
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onPositiveClick() {
        activity.progressDialog.show(activity, "提交中...");
        // false asks the manager to take the member off the blacklist. The progress dialog shown
        // above is not closed here.
        ChatRoomManager.getInstance().updateBlackList(activity.chatRoomId, activity.clickedMember.userid, false);
    }

    @Override
    public final void onDismiss() {
    }
}
