package com.welvavan.ui.chat;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.chat.ChatMessage;

import java.util.List;

/**
 * New messages of the room bring their senders into the chat manager's users, the owner among
 * them, so the shown detail is drawn again.
 */
final class ChatUpdateCallback extends CallbackHandler {
    final ChatRoomDetailActivity activity;

    ChatUpdateCallback(ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @EventNotifyCenter.MessageHandler(message = 1)
    public final void onRecvMessages(long roomId, List<ChatMessage> msgs) {
        if (roomId == activity.chatRoomId) {
            activity.refreshDetail();
        }
    }
}
