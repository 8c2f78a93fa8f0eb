/*
 * Success callback for the room members request. It parses the reply as ChatNoticeInfo and stores
 * it through the manager only when the reply reports success. It then posts GameListEvent 789 with
 * the flag, the data and roomId.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.GameListEvent;

final class RoomMembersResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	final long roomId;

	RoomMembersResponseListener(ChatRoomManager manager, long roomId) {
		this.manager = manager;
		this.roomId = roomId;
	}

	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		// The room's notices are kept in the current room's cache, where getRoomInfo reads them,
		// and event 789 carries them with roomId.
		try {
			Logger.info("ChatModule", "requestRoomMembers response = " + response);
			ChatNoticeInfo notice = JsonParser.fromJson(response, ChatNoticeInfo.class);
			// A reply that parses but reports failure still reaches the event. It leaves the
			// cached notices untouched.
			if (notice.isSucc())
				ChatRoomManager.updateRoomNotice(manager, notice);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 789, notice.isSucc(), notice, roomId);
		} catch (Exception e) {
			Logger.error(this, "requestRoomMembers e = " + e + ", response = " + response);
			// Parse failures, including a null result making isSucc throw, end here with false and
			// no data, and the cache is not touched.
			EventNotifyCenter.notifyEvent(GameListEvent.class, 789, false, null, roomId);
		}
	}
}
