/*
 * Logs a failed join-room request. It then sends event 771 with false, -1, the chatId and a fixed
 * retry text, so subscribers learn which room the join failed for.
 */
package com.welvavan.module.chat;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.module.GameListEvent;

final class JoinRoomErrorListener implements ErrorCallback {
	final ChatRoomManager manager;
	final int chatId;
	
	JoinRoomErrorListener(ChatRoomManager manager, int chatId) {
		this.manager = manager;
		this.chatId = chatId;
	}
	
	@Override
	public final void onErrorResponse(VolleyError e) {
		Logger.error(this, "joinRoom onErrorResponse e = " + e);
		EventNotifyCenter.notifyEvent(GameListEvent.class, 771, false, -1, chatId, "数据请求失败，请稍后重试");
	}
}
