/*
 * Success callback for the chat category list request. It parses the JSON text into a ChatEntry
 * and posts GameListEvent 769 to whoever listens for it.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

final class CategoryListResponseListener implements ResponseCallback {
	final ChatRoomManager manager;

	CategoryListResponseListener(ChatRoomManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// Event 769 carries the success flag and the categories, or false and null when the reply
		// cannot be read.
		try {
			Logger.info("ChatModule", "requestRoomList response = " + response);
			// Any exception in this block goes to the catch, which sends false and null. That
			// includes a NullPointerException from isSucc if fromJson returns null.
			ChatEntry entry = JsonParser.fromJson(response, ChatEntry.class);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 769, entry.isSucc(), entry);
		} catch (Exception e) {
			Logger.error(this, "requestRoomList e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 769, false, null);
		}
	}
}
