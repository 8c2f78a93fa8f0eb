package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.utils.PatchInfo;

/**
 * Tapping the captcha image on the net-disk screen asks for a new captcha.
 */
final class NetPanCaptchaRefreshClickListener implements View.OnClickListener {
    final DownloadCheckCallback callback;
    final PatchInfo patchInfo;

    NetPanCaptchaRefreshClickListener(DownloadCheckCallback callback, PatchInfo patchInfo) {
        this.callback = callback;
        this.patchInfo = patchInfo;
    }

    @Override
    public final void onClick(View v) {
        callback.askCaptcha(patchInfo);
    }
}
