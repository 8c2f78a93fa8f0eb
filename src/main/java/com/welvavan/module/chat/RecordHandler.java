package com.welvavan.module.chat;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvavan.framework.base.log.Logger;

import java.io.File;

/**
 * Records voice messages on the record thread. what 1 starts recording the message in obj into its
 * localVoiceFile, and stops it by itself after the manager's maximum duration; what 2 stops it and
 * keeps the message when obj is true, or drops it and its file when false. A kept message goes on
 * the main thread (RecordKeptRunnable) into the room cache, to the chat screen and out to the room.
 */
final class RecordHandler extends Handler {
	final ChatRoomManager manager;
	private MediaRecorder recorder;
	private ChatMessage recording;

	RecordHandler(ChatRoomManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			start((ChatMessage) msg.obj);
		} else if (msg.what == 2) {
			stop((Boolean) msg.obj);
		}
	}

	private void start(ChatMessage msg) {
		// A recording still running is dropped before the next one starts.
		stop(false);
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(msg.content.localVoiceFile);
			recorder.prepare();
			recorder.start();
			recording = msg;
			sendMessageDelayed(obtainMessage(2, Boolean.TRUE), manager.getMaxRecordDuration());
		} catch (Exception e) {
			Logger.error(this, "startRecord e = " + e);
			release();
			new File(msg.content.localVoiceFile).delete();
		}
	}

	private void stop(boolean keep) {
		if (recording == null)
			return;
		removeMessages(2);
		ChatMessage msg = recording;
		recording = null;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop throws when nothing was recorded; such a message is not kept.
			Logger.error(this, "stopRecord e = " + e);
			keep = false;
		}
		release();
		if (!keep) {
			new File(msg.content.localVoiceFile).delete();
			return;
		}
		manager.mainHandler.post(new RecordKeptRunnable(manager, msg));
	}

	private void release() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}
}
