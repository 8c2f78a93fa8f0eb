/*
 * It is built with the captcha's PatchInfo and the image code. On click it copies the game, page
 * url and response into a new stage-3 PatchInfo. It adds query and form parameters derived from
 * that response, posts the result through the callback and then hides the panel.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.utils.BaiduCloudUtils;
import com.welvavan.utils.PatchInfo;

/**
 * Sends the typed captcha with the image's code as stage 3 and hides the panel.
 */
final class NetPanCaptchaSubmitClickListener implements View.OnClickListener {
    final DownloadCheckCallback callback;
    final PatchInfo patchInfo;
    final String code;

    NetPanCaptchaSubmitClickListener(DownloadCheckCallback callback, PatchInfo patchInfo, String code) {
        this.callback = callback;
        this.patchInfo = patchInfo;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        // A new object is built, so the PatchInfo held by this listener stays unchanged.
        PatchInfo next = new PatchInfo();
        next.stage = 3;
        next.gameInfo = patchInfo.gameInfo;
        next.pageUrl = patchInfo.pageUrl;
        next.responseJson = patchInfo.responseJson;
        next.queryParams = BaiduCloudUtils.buildQueryParams(patchInfo.responseJson);
        // The typed answer is read when the button is clicked, not when the listener is built.
        next.formParams = BaiduCloudUtils.buildVerifiedParams(patchInfo.responseJson,
                callback.activity.patchText.getText().toString(), code);
        callback.post(next);
        // The panel is hidden after the post, so the same answer cannot be sent twice from it.
        callback.activity.patchLayout.setVisibility(View.GONE);
    }
}
