/*
 * Back button for NetPanNewActivity. Only when exitMode equals "false" and the web view has
 * history does it go back; otherwise it finishes the activity.
 */
package com.welvavan.ui.game;

import android.view.View;

final class NetPanBackListener implements View.OnClickListener {
    final NetPanNewActivity activity;

    NetPanBackListener(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.exitMode.equals("false") || !this.activity.webView.canGoBack()) {
            this.activity.finish();
        } else {
            this.activity.webView.goBack();
        }
    }

}
