package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A download task changed state: the download badge is counted again.
 */
final class StateReceiver extends BroadcastReceiver {
    final ResourceAcitivity activity;

    StateReceiver(ResourceAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResourceAcitivity.updateDownloadBadge(activity);
    }
}
