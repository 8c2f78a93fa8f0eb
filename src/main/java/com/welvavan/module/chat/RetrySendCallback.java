/*
 * Resends a stored Message to the message service when execute is called.
 * ChatRoomManager.sendMessage registers it before binding when the service was not ready. A
 * RemoteException on resend is only logged, and the message is dropped.
 */
package com.welvavan.module.chat;

import android.os.Message;
import android.os.RemoteException;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.service.message.MessageCallback;
import com.welvavan.service.message.MessageServiceClient;

final class RetrySendCallback implements MessageCallback {
	final ChatRoomManager manager;
	final Message message;
	
	RetrySendCallback(ChatRoomManager manager, Message msg) {
		this.manager = manager;
		message = msg;
	}
	
	@Override
	public final void execute() {
		try {
			MessageServiceClient.getInstance().getService().send(message);
		} catch (RemoteException e) {
			Logger.error("ChatModule", "send message remote ex");
		}
	}
}
