/*
 * Handlers for the room detail activity. Each handler that gets a room id filters by it, stores
 * results on the activity, and asks the activity to redraw or toast. A blacklist change chains
 * into a new detail request, which is answered through onRecvDetail.
 */
package com.welvavan.ui.chat;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.BaseInfo;
import com.welvavan.module.chat.ChatRoomDetail;
import com.welvavan.module.chat.ChatRoomManager;

/**
 * Results for the room detail screen: the detail (787), a blacklist change (788), after which the
 * detail is fetched again, and a follow (543).
 */
final class RoomDetailCallback extends CallbackHandler {
    final ChatRoomDetailActivity activity;

    RoomDetailCallback(ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 787)
    public final void onRecvDetail(boolean succ, ChatRoomDetail detail, long roomId, String msg) {
        // Results for other rooms are ignored and leave the progress dialog showing.
        if (roomId != activity.chatRoomId) {
            return;
        }
        activity.progressDialog.dismiss();
        // A null detail counts as a failure even when succ is true.
        if (succ && detail != null) {
            activity.roomDetail = detail;
            activity.refreshDetail();
        } else {
            AppNavigator.showToast(activity, msg);
        }
    }

    @EventNotifyCenter.MessageHandler(message = 788)
    public final void onBlackListChanged(BaseInfo info, long roomId, long userId, boolean isAdd) {
        if (roomId != activity.chatRoomId) {
            return;
        }
        activity.progressDialog.dismiss();
        if (info != null && info.isSucc()) {
            AppNavigator.showToast(activity, isAdd ? "已加入黑名单" : "已移出黑名单");
            // The list is not patched locally; the screen changes only when the refetched detail
            // arrives as 787.
            ChatRoomManager.getInstance().requestRoomDetail(roomId);
        } else {
            AppNavigator.showToast(activity, info != null ? info.msg : "操作失败，请稍后重试");
        }
    }

    @EventNotifyCenter.MessageHandler(message = 543)
    public final void onFollowed(boolean succ, long userId) {
        // There is no room or resumed check here, unlike the chat room's handler, so every follow
        // event shows a toast.
        AppNavigator.showToast(activity, succ ? "关注成功" : "关注失败");
    }
}
