/*
 * Sends the user's captcha answer for a Baidu cloud link. On tap it reads the typed text, builds
 * form fields from that text, the captcha code and the saved response JSON, and posts a new
 * stage-3 PatchInfo to the fragment's uiHandler so the next request runs from the message queue.
 * It then hides the captcha panel.
 */
package com.welvavan.ui.game;

import android.os.Message;
import android.view.View;

import com.welvavan.utils.BaiduCloudUtils;
import com.welvavan.utils.PatchInfo;

import java.util.List;

import org.apache.http.NameValuePair;

final class CaptchaSubmitClickListener implements View.OnClickListener {
    final VerifyCallback verifyCallback;
    final PatchInfo downloadTask;
    final String verifyCode;

    CaptchaSubmitClickListener(VerifyCallback verifyCallback, PatchInfo downloadTask, String verifyCode) {
        this.verifyCallback = verifyCallback;
        this.downloadTask = downloadTask;
        this.verifyCode = verifyCode;
    }

    @Override
    public final void onClick(View view) {
        String captchaInput = this.verifyCallback.fragment.patchInput.getText().toString();
        List<NameValuePair> formParams = BaiduCloudUtils.buildVerifiedParams(
                this.downloadTask.responseJson, captchaInput, this.verifyCode);
        // Stage 3 makes VerifyCallback read the reply as the captcha-checked response; the game,
        // save path and JSON are copied over from the original task, which is left unchanged.
        PatchInfo updatedTask = new PatchInfo();
        updatedTask.stage = 3;
        updatedTask.gameInfo = this.downloadTask.gameInfo;
        updatedTask.savePath = this.downloadTask.savePath;
        updatedTask.responseJson = this.downloadTask.responseJson;
        List<NameValuePair> queryParams = BaiduCloudUtils.buildQueryParams(this.downloadTask.responseJson);
        updatedTask.queryParams = queryParams;
        updatedTask.formParams = formParams;
        Message message = this.verifyCallback.fragment.uiHandler.obtainMessage();
        message.obj = updatedTask;
        this.verifyCallback.fragment.uiHandler.sendMessageDelayed(message, 1L);
        this.verifyCallback.fragment.patchLayout.setVisibility(View.GONE);
    }
}
