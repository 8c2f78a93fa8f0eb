/*
 * Click listener that reloads the current page in NetPanNewActivity's web view.
 */
package com.welvavan.ui.game;

import android.view.View;

final class NetPanReloadListener implements View.OnClickListener {
    final NetPanNewActivity activity;

    NetPanReloadListener(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.webView.reload();
    }

}
