/*
 * A broadcast receiver tied to a ResourceRecommendFragment. On each broadcast it reads the
 * "taskid" string extra and the "success" int extra; the int defaults to 0 when the intent lacks
 * it.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RecommendDownloadReceiver extends BroadcastReceiver {
    final ResourceRecommendFragment fragment;

    RecommendDownloadReceiver(ResourceRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra("taskid");
        int resultCode = intent.getIntExtra("success", 0);
    }
}
