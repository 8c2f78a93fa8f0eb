/*
 * Success callback for the room list of one category. It holds the category given at construction
 * so it can be sent along with the parsed ChatItem. Both the parsed and the unreadable outcome
 * post GameListEvent 770.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

final class ChatListResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	/**
	 * The category this request was made for. It travels with the event in both the success and
	 * the failure case.
	 */
	final ChatCategory category;

	ChatListResponseListener(ChatRoomManager manager, ChatCategory category) {
		this.manager = manager;
		this.category = category;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// Event 770 echoes the category, so each category page takes only its own rooms.
		try {
			Logger.info("ChatModule", "requestChatListInfo response = " + response);
			// If parsing throws, or returns null so that isSucc throws, the catch posts false and
			// a null ChatItem, still with the category.
			ChatItem item = JsonParser.fromJson(response, ChatItem.class);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 770, item.isSucc(), item, category);
		} catch (Exception e) {
			Logger.error(this, "requestChatListInfo e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 770, false, null, category);
		}
	}
}
