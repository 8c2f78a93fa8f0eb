/*
 * Broadcast receiver holding a ResourceFineFragment; on receive it reads the taskid and success
 * extras, with 0 as the success default, and discards both values.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResourceFineResultReceiver extends BroadcastReceiver {
    final ResourceFineFragment fragment;

    ResourceFineResultReceiver(ResourceFineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getStringExtra("taskid");
        intent.getIntExtra("success", 0);
    }
}
