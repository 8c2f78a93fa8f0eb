/*
 * Logs a failed room detail request from ChatRoomManager.requestRoomDetail. It sends event 787
 * with false, no detail, the room id and a fixed retry text, the same shape the response listener
 * uses when parsing fails.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class RoomDetailErrorListener implements ErrorCallback {
	final ChatRoomManager manager;
	final long roomId;
	
	RoomDetailErrorListener(ChatRoomManager manager, long key) {
		this.manager = manager;
		this.roomId = key;
	}
	
	@Override
	public final void onErrorResponse(VolleyError e) {
		Logger.error(this, "reqRoomDetail onErrorResponse e = " + e);
		EventNotifyCenter.notifyEvent(GameListEvent.class, 787, false, null, roomId, "数据请求失败，请稍后重试");
	}
}
