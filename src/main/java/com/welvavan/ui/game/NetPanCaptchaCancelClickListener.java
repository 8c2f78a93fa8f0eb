package com.welvavan.ui.game;

import android.view.View;

/**
 * Cancel only hides the captcha panel of the net-disk screen.
 */
final class NetPanCaptchaCancelClickListener implements View.OnClickListener {
    final DownloadCheckCallback callback;

    NetPanCaptchaCancelClickListener(DownloadCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.activity.patchLayout.setVisibility(View.GONE);
    }
}
