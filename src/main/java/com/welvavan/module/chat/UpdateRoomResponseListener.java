/*
 * Handles the reply to a room update by parsing it as JSON and posting GameListEvent 792 with the
 * success flag, the room id given at construction and the server's msg.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

import org.json.JSONObject;

final class UpdateRoomResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	final long roomId;

	UpdateRoomResponseListener(ChatRoomManager manager, long roomId) {
		this.manager = manager;
		this.roomId = roomId;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// Same event as a created room, with the updated room's id.
		try {
			Logger.info("ChatModule", "updateRoom response = " + response);
			JSONObject json = new JSONObject(response);
			// The flag is true only when status is exactly 1; optInt yields 0 for a missing
			// status, so such a reply posts as failed rather than throwing.
			EventNotifyCenter.notifyEvent(GameListEvent.class, 792, json.optInt("status") == 1, roomId,
					json.optString("msg"));
		} catch (Exception e) {
			Logger.error(this, "updateRoom e = " + e + ", response = " + response);
			// A reply that is not valid JSON still posts the room's id, with the fixed retry text
			// in place of msg.
			EventNotifyCenter.notifyEvent(GameListEvent.class, 792, false, roomId, "数据请求失败，请稍后重试");
		}
	}
}
