/*
 * Network-error callback for the chat category list request. It logs the error and posts
 * GameListEvent 769 with false and null, the same shape CategoryListResponseListener posts when a
 * reply cannot be parsed.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class CategoryListErrorListener implements ErrorCallback {
	final ChatRoomManager manager;

	CategoryListErrorListener(ChatRoomManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Logger.error(this, "requestRoomList onErrorResponse e = " + e);
		EventNotifyCenter.notifyEvent(GameListEvent.class, 769, false, null);
	}
}
