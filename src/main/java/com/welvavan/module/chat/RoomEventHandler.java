package com.welvavan.module.chat;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.ChatRoomEvent;
import com.welvavan.service.message.center.MessageCenter;

import java.util.List;

/**
 * Takes the message service's events (key EmptyModule) into the manager's room cache and passes
 * them on to the chat screens as ChatRoomEvent: 1 new messages (roomId, messages), 2 a sent text
 * (local id, server id), 3 a text that failed (local id), 4 the current room (roomId, 0 for none).
 * Events of a room that is no longer current are dropped.
 */
final class RoomEventHandler extends CallbackHandler {
	final ChatRoomManager manager;

	RoomEventHandler(ChatRoomManager manager) {
		this.manager = manager;
	}

	private static boolean isCurrent(long roomId) {
		return roomId == MessageCenter.getInstance().getCurrentId();
	}

	@EventNotifyCenter.MessageHandler(message = 1)
	public final void onRecvMessages(long roomId, List<ChatMessage> msgs, List<ChatUserInfo> users) {
		if (!isCurrent(roomId))
			return;
		ChatRoomManager.putUsers(manager, users);
		for (ChatUserInfo user : users)
			ChatRoomManager.addRoomUser(manager, user);
		ChatRoomManager.cacheMessageList(manager, msgs);
		EventNotifyCenter.notifyEvent(ChatRoomEvent.class, 1, roomId, msgs);
	}

	@EventNotifyCenter.MessageHandler(message = 2)
	public final void onSendSucc(long roomId, long localId, ChatMessage msg) {
		if (!isCurrent(roomId))
			return;
		// The local copy moves to the server's id and is then replaced by the server's message.
		RoomCache cache = manager.getRoomCache(roomId);
		if (cache.messages != null && cache.messages.get(localId) != null)
			ChatRoomManager.replaceCachedMessageId(manager, localId, msg.msgid);
		ChatRoomManager.putMessage(manager, msg);
		EventNotifyCenter.notifyEvent(ChatRoomEvent.class, 2, localId, msg.msgid);
	}

	@EventNotifyCenter.MessageHandler(message = 3)
	public final void onSendFailed(long roomId, long localId) {
		if (!isCurrent(roomId))
			return;
		ChatMessage msg = new ChatMessage();
		msg.msgid = localId;
		ChatRoomManager.markSendFailed(manager, msg);
		EventNotifyCenter.notifyEvent(ChatRoomEvent.class, 3, localId);
	}

	@EventNotifyCenter.MessageHandler(message = 4)
	public final void onRoomChanged(long roomId) {
		manager.currentId = roomId;
		EventNotifyCenter.notifyEvent(ChatRoomEvent.class, 4, roomId);
	}
}
