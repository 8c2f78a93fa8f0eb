/*
 * Handles the reply to a blacklist request made by ChatRoomManager.updateBlackList. The reply
 * string is parsed into BaseInfo. The result is sent as event 788 together with roomId, userId and
 * isAdd.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.json.JsonParser;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.module.BaseInfo;
import com.welvavan.module.GameListEvent;

final class BlackListResponseListener implements ResponseCallback {
	final ChatRoomManager manager;
	final long roomId;
	final long userId;
	final boolean isAdd;
	
	BlackListResponseListener(ChatRoomManager manager, long roomId, long userId, boolean isAdd) {
		this.manager = manager;
		this.roomId = roomId;
		this.userId = userId;
		this.isAdd = isAdd;
	}
	
	@Override
	public final void onResponse(Object obj) {
		String response = (String) obj;
		try {
			Logger.info("ChatModule", "addBlackList response = " + response);
			// Any exception while parsing falls to the catch, which sends the same event with null
			// info. A successful parse sends BaseInfo as is, without checking its fields.
			BaseInfo info = JsonParser.fromJson(response, BaseInfo.class);
			EventNotifyCenter.notifyEvent(GameListEvent.class, 788, info, roomId, userId, isAdd);
		} catch (Exception e) {
			Logger.error(this, "addBlackList e = " + e + ", response = " + response);
			// The null in the info slot is the only thing that sets this event apart from a
			// successful one.
			EventNotifyCenter.notifyEvent(GameListEvent.class, 788, null, roomId, userId, isAdd);
		}
    }
}
