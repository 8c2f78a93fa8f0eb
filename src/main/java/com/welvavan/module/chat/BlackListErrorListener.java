/*
 * Logs a failed blacklist add or remove request and sends event 788 carrying the roomId, userId
 * and isAdd it was built with. Subscribers can match the failure to the request that caused it.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class BlackListErrorListener implements ErrorCallback{
	final ChatRoomManager manager;
	final long roomId;
	final long userId;
	final boolean isAdd;
	
	BlackListErrorListener(ChatRoomManager manager, long roomId, long userId, boolean isAdd) {
		this.manager = manager;
		this.roomId = roomId;
		this.userId = userId;
		this.isAdd = isAdd;
	}
	
	@Override
	public final void onErrorResponse(VolleyError e) {
		Logger.error(this, "addBlackList onErrorResponse e = " + e);
		// Same event code and argument order as BlackListResponseListener, with null where the
		// parsed BaseInfo would go.
		EventNotifyCenter.notifyEvent(GameListEvent.class, 788, null, roomId, userId, isAdd);
	}
}
