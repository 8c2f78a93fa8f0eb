/*
 * Runs queued cloud-link requests: each message's obj must be a PatchInfo, which is handed to
 * startResourceRequest on this handler's thread, whatever stage it is in.
 */
package com.welvavan.ui.game;

import android.os.Handler;
import android.os.Message;

import com.welvavan.utils.PatchInfo;

final class ResourceDetailHandler extends Handler {
    final ResourceDetailFragment fragment;

    ResourceDetailHandler(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        PatchInfo patch = (PatchInfo) message.obj;
        ResourceDetailFragment.startResourceRequest(fragment, patch);
    }
}
