/*
 * Broadcast receiver on the hot fragment. It reads the taskid extra and the success extra, with
 * success defaulting to 0 when absent, and acts on neither value.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HotFragmentTaskReceiver extends BroadcastReceiver {

    final ResourceCatHotFragment fragment;
    HotFragmentTaskReceiver(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String taskId = intent.getStringExtra("taskid");
        int success = intent.getIntExtra("success", 0);
    }
}
