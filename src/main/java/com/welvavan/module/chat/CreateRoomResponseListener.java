/*
 * Success callback for room creation. It reads the reply with org.json, takes only status, chatId
 * and msg, and turns them into GameListEvent 792.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

import org.json.JSONObject;

final class CreateRoomResponseListener implements ResponseCallback {
	final ChatRoomManager manager;

	CreateRoomResponseListener(ChatRoomManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// Event 792 carries the success flag, the new room's chatId (-1 when none) and the msg.
		try {
			Logger.info("ChatModule", "createRoom response = " + response);
			JSONObject json = new JSONObject(response);
			// Success means status is exactly 1. A missing status reads as 0 and a missing msg as
			// an empty string. For example, {"status":1,"chatId":42} posts true, 42 and an empty
			// msg.
			EventNotifyCenter.notifyEvent(GameListEvent.class, 792, json.optInt("status") == 1,
					json.optLong("chatId", -1), json.optString("msg"));
		} catch (Exception e) {
			Logger.error(this, "createRoom e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 792, false, -1, "数据请求失败，请稍后重试");
		}
	}
}
