package com.welvavan.module.chat;

import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.ChatRoomEvent;
import com.welvavan.net.upload.ImageUploader;

/**
 * A kept recording, on the main thread: cached and shown as ChatRoomEvent 5, then its file is
 * uploaded as the room's photos are, and VoiceUploadListener sends it.
 */
final class RecordKeptRunnable implements Runnable {
	final ChatRoomManager manager;
	final ChatMessage msg;

	RecordKeptRunnable(ChatRoomManager manager, ChatMessage msg) {
		this.manager = manager;
		this.msg = msg;
	}

	@Override
	public final void run() {
		ChatRoomManager.putMessage(manager, msg);
		EventNotifyCenter.notifyEvent(ChatRoomEvent.class, 5, msg);
		ImageUploader uploader = new ImageUploader();
		uploader.setFilePath(msg.content.localVoiceFile);
		uploader.setShowLoading(false);
		uploader.setListener(new VoiceUploadListener(manager, msg));
		uploader.execute();
	}
}
