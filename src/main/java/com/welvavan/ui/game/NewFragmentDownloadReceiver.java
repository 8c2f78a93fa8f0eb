/*
 * Broadcast receiver attached to the new fragment. It reads the taskid extra from each received
 * intent and does nothing further with it.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NewFragmentDownloadReceiver extends BroadcastReceiver {

    final ResourceCatNewFragment fragment;
    NewFragmentDownloadReceiver(ResourceCatNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String taskId = intent.getStringExtra("taskid");
    }
}
