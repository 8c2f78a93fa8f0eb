/*
 * Handles the reply to ChatRoomManager.followPerson. The reply is read as a JSON object, and its
 * status field decides the Boolean sent in event 543 together with the followed userId.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

import org.json.JSONObject;

final class FollowResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	final long userId;

	FollowResponseListener(ChatRoomManager manager, long userId) {
		this.manager = manager;
		this.userId = userId;
	}
	
	@Override
	public final void onResponse(Object obj) {

		String response = (String) obj;
		try {
			JSONObject dataObject = new JSONObject(response);
			int status = dataObject.optInt("status");
			// optInt returns 0 when status is missing, so only a status of 1 reports true.
			// Malformed JSON lands in the catch and reports false.
			EventNotifyCenter.notifyEvent(GameListEvent.class, 543, Boolean.valueOf(status == 1), userId);
			Logger.info("ChatModule", "followPerson response = " + response);
		} catch (Exception e) {
			Logger.error(this, "followPerson e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 543, false, userId);
		}
	}
}
