package com.welvavan.ui.game;

import android.os.Handler;
import android.os.Message;

/**
 * The player dialog went away (message 0): the screen closes.
 */
final class PlayVideoHandler extends Handler {
    final PlayVideoActivity activity;

    PlayVideoHandler(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.finish();
        }
    }
}
