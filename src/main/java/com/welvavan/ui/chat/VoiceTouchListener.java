package com.welvavan.ui.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvavan.module.chat.ChatRoomManager;

/**
 * Hold to talk: pressing starts a recording, lifting keeps it, a cancelled touch drops it. The
 * chat manager reports a kept recording as ChatRoomEvent 5.
 */
final class VoiceTouchListener implements View.OnTouchListener {
    final ChatRoomActivity activity;
    private boolean recording;

    VoiceTouchListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            recording = ChatRoomManager.getInstance().startRecord() != null;
            ((TextView) v).setText("松开发送");
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (recording) {
                ChatRoomManager.getInstance().setRecording(action == MotionEvent.ACTION_UP);
                recording = false;
            }
            ((TextView) v).setText("按住说话");
        }
        return true;
    }
}
