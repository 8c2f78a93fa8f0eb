/*
 * Handlers for the chat room activity. The notice handler fills a text view above the messages.
 * The follow and blacklist handlers toast only while the activity is resumed, and no handler
 * touches the message list.
 */
package com.welvavan.ui.chat;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.BaseInfo;
import com.welvavan.module.chat.ChatNoticeInfo;
import com.welvavan.module.chat.ChatNoticeItem;

/**
 * Results for the chat room: its notices (789), shown above the messages, and the member card's
 * follow (543) and blacklist (788), told while the room is in front.
 */
final class RoomInfoCallback extends CallbackHandler {
    final ChatRoomActivity activity;

    RoomInfoCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 789)
    public final void onRecvNotices(boolean succ, ChatNoticeInfo info, long roomId) {
        // The handler ends quietly for another room, a failed request or an empty list; the notice
        // view then keeps whatever it showed before.
        if (roomId != activity.roomId || !succ || info.noticeInfoList.isEmpty()) {
            return;
        }
        // Only index 0 is shown, and further notices in the list are never displayed here.
        ChatNoticeItem notice = info.noticeInfoList.get(0);
        activity.noticeText.setText("公告：" + notice.title + "\n" + notice.notice);
        activity.noticeText.setVisibility(View.VISIBLE);
    }

    @EventNotifyCenter.MessageHandler(message = 543)
    public final void onFollowed(boolean succ, long userId) {
        if (activity.isActivityResumed()) {
            AppNavigator.showToast(activity, succ ? "关注成功" : "关注失败");
        }
    }

    @EventNotifyCenter.MessageHandler(message = 788)
    public final void onBlackListChanged(BaseInfo info, long roomId, long userId, boolean isAdd) {
        // The resumed check comes first, so a result for this room that arrives while the activity
        // is paused is dropped without a toast.
        if (!activity.isActivityResumed() || roomId != activity.roomId) {
            return;
        }
        if (info != null && info.isSucc()) {
            AppNavigator.showToast(activity, isAdd ? "已加入黑名单" : "已移出黑名单");
        } else {
            AppNavigator.showToast(activity, info != null ? info.msg : "操作失败，请稍后重试");
        }
    }
}
