/*
 * Network-error callback for publishing a room notice. It logs and posts GameListEvent 793 with a
 * null reply and the roomId, the same shape PublishNoticeResponseListener sends when a reply
 * cannot be parsed.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class PublishNoticeErrorListener implements ErrorCallback {
	final ChatRoomManager manager;
	final long roomId;

	PublishNoticeErrorListener(ChatRoomManager manager, long roomId) {
		this.manager = manager;
		this.roomId = roomId;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Logger.error(this, "publishRoomNotice onErrorResponse e = " + e);
		EventNotifyCenter.notifyEvent(GameListEvent.class, 793, null, roomId);
	}
}
