package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

final class JoinRoomResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	final int chatId;

	JoinRoomResponseListener(ChatRoomManager manager, int chatId) {
		this.manager = manager;
		this.chatId = chatId;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// A granted join keeps the room's members: in the manager's user list, which findUser
		// reads, and in the room's cache, which getRoomUsers and getRoomUser read once the room is
		// entered. Event 771 then carries the server's status and msg, e.g. a wrong password.
		try {
			Logger.info("ChatModule", "joinRoom response = " + response);
			ChatRoomUsers users = JsonParser.fromJson(response, ChatRoomUsers.class);
			if (users.isSucc()) {
				ChatRoomManager.putUsers(manager, users.userList);
				if (users.roomUser != null)
					ChatRoomManager.putUser(manager, users.roomUser);
				RoomCache cache = manager.getRoomCache(chatId);
				cache.users = users.userList;
				cache.roomUser = users.roomUser;
			}
			EventNotifyCenter.notifyEvent(GameListEvent.class, 771, users.isSucc(), users.status, chatId, users.msg);
		} catch (Exception e) {
			Logger.error(this, "joinRoom e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 771, false, -1, chatId, "数据请求失败，请稍后重试");
		}
	}
}
