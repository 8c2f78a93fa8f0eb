/*
 * A broadcast receiver tied to a ResourceRecommendFragment. On each broadcast it reads the
 * "taskid" string extra from the intent and does nothing further.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RecommendCancelReceiver extends BroadcastReceiver {
    final ResourceRecommendFragment fragment;

    RecommendCancelReceiver(ResourceRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("taskid");
    }
}
