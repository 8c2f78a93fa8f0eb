/*
 * Handles the reply to a room detail request. The reply string is parsed into ChatRoomDetail and
 * sent as event 787 with true, the detail, the room id and no error text. A parse exception sends
 * false, null and a retry text instead, matching RoomDetailErrorListener.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

final class RoomDetailResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	final long roomId;

	RoomDetailResponseListener(ChatRoomManager manager, long key) {
		this.manager = manager;
		this.roomId = key;
	}
	
	@Override
	public final void onResponse(Object obj) {

		String response = (String) obj;
		try {
			Logger.info("ChatModule", "reqRoomDetail response = " + response);
			ChatRoomDetail detail = JsonParser.fromJson(response, ChatRoomDetail.class);
			// The detail is sent as parsed; none of its fields are checked before the success
			// event.
			EventNotifyCenter.notifyEvent(GameListEvent.class, 787, true, detail, roomId, null);
		} catch (Exception e) {
			Logger.error(this, "reqRoomDetail e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 787, false, null, roomId, "数据请求失败，请稍后重试");
		}
	}
}
