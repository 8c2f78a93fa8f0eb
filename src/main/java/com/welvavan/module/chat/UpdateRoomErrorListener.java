/*
 * Reports a failed room-update request by logging it and posting GameListEvent 792 with a false
 * success flag, room id -1 and a fixed retry text.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class UpdateRoomErrorListener implements ErrorCallback {
	final ChatRoomManager manager;

	UpdateRoomErrorListener(ChatRoomManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Logger.error(this, "updateRoom onErrorResponse e = " + e);
		// This listener holds no room id, so it posts -1 where UpdateRoomResponseListener posts
		// the room's own id.
		EventNotifyCenter.notifyEvent(GameListEvent.class, 792, false, -1, "数据请求失败，请稍后重试");
	}
}
