/*
 * Network-error callback for a chat room search. It logs and posts GameListEvent 772 with false,
 * no result and the search keyword, so a failed search stays tied to the text that was searched.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class SearchErrorListener implements ErrorCallback {
	final ChatRoomManager manager;
	final String key;

	SearchErrorListener(ChatRoomManager manager, String key) {
		this.manager = manager;
		this.key = key;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Logger.error(this, "searchChatRoom onErrorResponse e = " + e);
		EventNotifyCenter.notifyEvent(GameListEvent.class, 772, false, null, key);
	}
}
