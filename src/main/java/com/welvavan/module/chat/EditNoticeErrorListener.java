/*
 * Network-error callback for editing a room notice. It logs and posts GameListEvent 794 with a
 * null reply and the noticeId given at construction, the same shape the response listener uses
 * when parsing fails.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class EditNoticeErrorListener implements ErrorCallback {
	final ChatRoomManager manager;
	final long noticeId;

	EditNoticeErrorListener(ChatRoomManager manager, long noticeId) {
		this.manager = manager;
		this.noticeId = noticeId;
	}

	@Override
	public final void onErrorResponse(VolleyError e) {
		Logger.error(this, "editRoomNotice onErrorResponse e = " + e);
		EventNotifyCenter.notifyEvent(GameListEvent.class, 794, null, noticeId);
	}
}
