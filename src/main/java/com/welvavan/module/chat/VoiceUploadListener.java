package com.welvavan.module.chat;

import com.welvavan.data.HTUploadInfo;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.module.EmptyModule;
import com.welvavan.service.message.center.MessageCenter;

/**
 * The upload of a voice recording: its url goes into the cached message and the message to the
 * room under the recording's id; a failed upload is a failed send (EmptyModule 3).
 */
final class VoiceUploadListener implements TaskListener {
	final ChatRoomManager manager;
	final ChatMessage msg;

	VoiceUploadListener(ChatRoomManager manager, ChatMessage msg) {
		this.manager = manager;
		this.msg = msg;
	}

	@Override
	public final void onTaskStart(TaskEvent event) {
	}

	@Override
	public final void onTaskError(TaskEvent event) {
		EventNotifyCenter.notifyEvent(EmptyModule.class, 3, MessageCenter.getInstance().getCurrentId(), msg.msgid);
	}

	@Override
	public final void onTaskComplete(TaskEvent event) {
		if (event.getStatus() != 1) {
			onTaskError(event);
			return;
		}
		msg.content.audioHTTP = ((HTUploadInfo) event.getData()).getUrl();
		ChatRoomManager.updateCachedAudioUrl(manager, msg);
		MessageCenter.getInstance().sendVoice(msg.msgid, msg.content.audioHTTP);
	}
}
