package com.welvavan.ui.gamedownload;

import android.os.Handler;
import android.os.Message;

import com.welvavan.utils.PatchInfo;

/**
 * Runs each posted patch step after the posting call has returned; obj must be a PatchInfo.
 */
final class PatchMessageHandler extends Handler {
    final AbstractGameDownloadItemAdapter adapter;

    PatchMessageHandler(AbstractGameDownloadItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        adapter.startPatchDownload((PatchInfo) msg.obj, msg.what);
    }
}
