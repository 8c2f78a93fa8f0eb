/*
 * Network-error callback for following a user. It logs the error and posts GameListEvent 543 with
 * false and the userId given at construction, so listeners can match the failure to that user.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class FollowErrorListener implements ErrorCallback {
	final ChatRoomManager manager;
	final long userId;

	FollowErrorListener(ChatRoomManager manager, long userId) {
		this.manager = manager;
		this.userId = userId;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		// Same shape as a failed reply in FollowResponseListener.
		Logger.error(this, "followPerson onErrorResponse e = " + e);
		EventNotifyCenter.notifyEvent(GameListEvent.class, 543, false, userId);
	}
}
