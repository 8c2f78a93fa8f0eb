/*
 * Handlers for message events on the chat room screen. None uses its payload beyond the room id,
 * because refreshMessages redraws from the cached messages.
 */
package com.welvavan.ui.chat;

import com.welvavan.AppNavigator;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.chat.ChatMessage;

import java.util.List;

/**
 * The room's ChatRoomEvents: new messages (1), a text the server took (2) or refused (3), the room
 * now current (4) and a voice recorded (5). Each draws the cached messages again.
 */
final class RoomMessageCallback extends CallbackHandler {
    final ChatRoomActivity activity;

    RoomMessageCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 1)
    public final void onRecvMessages(long roomId, List<ChatMessage> msgs) {
        // New messages for another room are ignored.
        if (roomId == activity.roomId) {
            activity.refreshMessages();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 2)
    public final void onSendSucc(long localId, long msgId) {
        // Send results carry no room id, so success, failure and a recorded voice always redraw
        // whichever room is open.
        activity.refreshMessages();
    }

    @EventNotifyCenter.MessageHandler(message = 3)
    public final void onSendFailed(long localId) {
        activity.refreshMessages();
        // The failure toast comes on top of the redraw, and nothing is retried here.
        AppNavigator.showToast(activity, "发送失败");
    }

    @EventNotifyCenter.MessageHandler(message = 4)
    public final void onRoomChanged(long roomId) {
        if (roomId == activity.roomId) {
            activity.refreshMessages();
        }
    }

    @EventNotifyCenter.MessageHandler(message = 5)
    public final void onVoiceRecorded(ChatMessage msg) {
        activity.refreshMessages();
    }
}
