/*
 * Network-error callback for the chat room list request. It logs the error and posts GameListEvent
 * 770 with false, no ChatItem and a null category. By contrast, ChatListResponseListener's failure
 * path still passes its category.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class ChatListErrorListener implements ErrorCallback {
	final ChatRoomManager manager;

	ChatListErrorListener(ChatRoomManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		// The failure names no category, so every category page ends its loading state.
		Logger.error(this, "requestChatListInfo onErrorResponse e = " + e);
		EventNotifyCenter.notifyEvent(GameListEvent.class, 770, false, null, null);
	}
}
