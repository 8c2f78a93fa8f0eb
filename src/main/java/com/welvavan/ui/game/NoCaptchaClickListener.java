/*
 * Asks for a new captcha when the captcha image is tapped. It resets the shared task to stage 2
 * with retry query parameters and no form body, then posts the task to uiHandler so that the
 * request runs again.
 */
package com.welvavan.ui.game;

import android.os.Message;
import android.view.View;

import com.welvavan.utils.BaiduCloudUtils;
import com.welvavan.utils.PatchInfo;

import java.util.List;

import org.apache.http.NameValuePair;

final class NoCaptchaClickListener implements View.OnClickListener {
    final VerifyCallback verifyCallback;
    final PatchInfo downloadTask;

    NoCaptchaClickListener(VerifyCallback verifyCallback, PatchInfo downloadTask) {
        this.verifyCallback = verifyCallback;
        this.downloadTask = downloadTask;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the submit path, this edits the PatchInfo in place; responseJson is kept because
        // buildRetryParams reads it.
        this.downloadTask.stage = 2;
        List<NameValuePair> queryParams = BaiduCloudUtils
                .buildRetryParams(this.downloadTask.responseJson);
        this.downloadTask.queryParams = queryParams;
        this.downloadTask.formParams = null;
        Message message = this.verifyCallback.fragment.uiHandler.obtainMessage();
        message.obj = this.downloadTask;
        this.verifyCallback.fragment.uiHandler.sendMessageDelayed(message, 1L);
    }
}
