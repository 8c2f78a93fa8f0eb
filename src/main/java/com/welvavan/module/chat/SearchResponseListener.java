/*
 * Success callback for a chat room search. It parses the reply as the same ChatItem room list the
 * category pages use and posts it as GameListEvent 772 with the success flag and the keyword.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

final class SearchResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	/**
	 * The keyword this request searched for, fixed at construction.
	 */
	final String key;

	SearchResponseListener(ChatRoomManager manager, String key) {
		this.manager = manager;
		this.key = key;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// Event 772 echoes the keyword, so a late reply to an older search can be dropped.
		try {
			Logger.info("ChatModule", "searchChatRoom response = " + response);
			// If parsing throws or yields null, the catch posts false and a null result, still
			// carrying the keyword.
			ChatItem item = JsonParser.fromJson(response, ChatItem.class);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 772, item.isSucc(), item, key);
		} catch (Exception e) {
			Logger.error(this, "searchChatRoom e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 772, false, null, key);
		}
	}
}
