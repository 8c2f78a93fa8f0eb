/*
 * Retry click listener that reruns NetPanNewActivity.checkNetworkAndDownload for the activity it
 * was built with.
 */
package com.welvavan.ui.game;

import android.view.View;

final class NetPanRetryListener implements View.OnClickListener {
    final NetPanNewActivity activity;

    NetPanRetryListener(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NetPanNewActivity.checkNetworkAndDownload(this.activity);
    }
}
