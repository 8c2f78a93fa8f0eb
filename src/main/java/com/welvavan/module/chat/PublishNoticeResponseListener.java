/*
 * Success callback for publishing a room notice. It parses the reply as a plain BaseInfo and posts
 * it as GameListEvent 793, paired with the roomId it was built with.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.BaseInfo;
import com.welvavan.module.GameListEvent;

final class PublishNoticeResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	/**
	 * The room the notice was published to, fixed for the life of this request.
	 */
	final long roomId;

	PublishNoticeResponseListener(ChatRoomManager manager, long roomId) {
		this.manager = manager;
		this.roomId = roomId;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// Event 793 carries the parsed reply, or null when it cannot be read, and echoes roomId.
		try {
			Logger.info("ChatModule", "publishRoomNotice response = " + response);
			// The BaseInfo is sent with no separate flag, so a reply whose status reports failure
			// still arrives as a non-null object.
			BaseInfo info = JsonParser.fromJson(response, BaseInfo.class);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 793, info, roomId);
		} catch (Exception e) {
			Logger.error(this, "publishRoomNotice e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 793, null, roomId);
		}
	}
}
