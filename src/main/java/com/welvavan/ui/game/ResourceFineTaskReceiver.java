/*
 * Broadcast receiver holding a ResourceFineFragment; on receive it reads the taskid extra and
 * discards it, changing no fragment or view state.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResourceFineTaskReceiver extends BroadcastReceiver {
    final ResourceFineFragment fragment;

    ResourceFineTaskReceiver(ResourceFineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getStringExtra("taskid");
    }
}
