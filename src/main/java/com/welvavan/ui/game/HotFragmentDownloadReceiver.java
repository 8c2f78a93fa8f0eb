/*
 * Broadcast receiver attached to the hot fragment. It reads the taskid extra from each intent and
 * takes no further action with it.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HotFragmentDownloadReceiver extends BroadcastReceiver {

    final ResourceCatHotFragment fragment;
    HotFragmentDownloadReceiver(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String taskId = intent.getStringExtra("taskid");
    }
}
