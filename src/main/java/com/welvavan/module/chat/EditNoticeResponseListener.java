/*
 * Success callback for editing a room notice. It parses the reply into a plain BaseInfo and posts
 * it as GameListEvent 794 together with the noticeId it was built with.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.BaseInfo;
import com.welvavan.module.GameListEvent;

final class EditNoticeResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	/**
	 * Sent with every 794 event, so a listener can match the result to the notice that was edited.
	 */
	final long noticeId;

	EditNoticeResponseListener(ChatRoomManager manager, long noticeId) {
		this.manager = manager;
		this.noticeId = noticeId;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// Event 794 carries the parsed reply, or null when it cannot be read, and echoes noticeId.
		try {
			Logger.info("ChatModule", "editRoomNotice response = " + response);
			// No separate success flag is sent. The BaseInfo goes out as is, whether or not its
			// own status reports success.
			BaseInfo info = JsonParser.fromJson(response, BaseInfo.class);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 794, info, noticeId);
		} catch (Exception e) {
			Logger.error(this, "editRoomNotice e = " + e + ", response = " + response);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 794, null, noticeId);
		}
	}
}
