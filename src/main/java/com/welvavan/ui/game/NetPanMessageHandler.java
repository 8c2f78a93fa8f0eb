/*
 * Handler that casts each message's obj to PatchInfo and passes it to
 * NetPanNewActivity.recheckDownload, running on the looper of the thread that created it.
 */
package com.welvavan.ui.game;

import android.os.Handler;
import android.os.Message;

import com.welvavan.utils.PatchInfo;

final class NetPanMessageHandler extends Handler {
    final NetPanNewActivity activity;

    NetPanMessageHandler(NetPanNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        PatchInfo data = (PatchInfo) msg.obj;
        NetPanNewActivity.recheckDownload(this.activity, data);
    }
}
