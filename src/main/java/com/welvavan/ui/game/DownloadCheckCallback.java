package com.welvavan.ui.game;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.GameInfo;
import com.welvavan.utils.BaiduCloudUtils;
import com.welvavan.utils.DownloadVerifyCallback;
import com.welvavan.utils.PatchInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a link check on the net-disk screen. Other disks download a valid link at once.
 * A Baidu share goes by stages (posted through the screen's handler): 0 reads the share page, 1
 * and 3 ask for the link (errno -20 wants a captcha, 0 gives the file list), 2 shows the captcha.
 * Whatever ends otherwise is reported as a failed link and falls back to the local link, or tells
 * that the resource failed.
 */
final class DownloadCheckCallback implements DownloadVerifyCallback {
    final NetPanNewActivity activity;

    DownloadCheckCallback(NetPanNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerifyResult(boolean valid, String downloadUrl, String fallbackUrl, final PatchInfo patchInfo, String content) {
        activity.setLoading(false);
        activity.patchLayout.setVisibility(View.GONE);
        activity.patchText.setText("");
        Logger.debug("DownloadCheckCallback", "valid(%d) url(%s) stage(%d)", valid ? 1 : 0, downloadUrl, patchInfo.stage);
        if (patchInfo.downloadType != GameInfo.DownloadType.BAIDU_CLOUD) {
            if (valid) {
                NetPanNewActivity.downloadNetPan(activity, patchInfo.gameInfo, downloadUrl);
                return;
            }
        } else if (patchInfo.stage == 0) {
            JSONObject json = BaiduCloudUtils.parseResponse(content);
            if (json != null) {
                patchInfo.responseJson = json;
                patchInfo.queryParams = BaiduCloudUtils.buildQueryParams(json);
                patchInfo.formParams = BaiduCloudUtils.buildFormParams(json);
                patchInfo.stage = 1;
                post(patchInfo);
                return;
            }
        } else {
            try {
                JSONObject response = new JSONObject(content);
                int errno = response.optInt("errno", -1);
                if (patchInfo.stage == 2) {
                    if (errno == 0) {
                        showCaptcha(patchInfo, response.optString("vcode_img"), response.optString("vcode_str"));
                        return;
                    }
                } else if (errno == -20) {
                    askCaptcha(patchInfo);
                    return;
                } else if (errno == 0) {
                    JSONArray list = response.optJSONArray("list");
                    if (list != null && list.length() != 0 && list.getJSONObject(0).has("dlink")) {
                        String link = list.getJSONObject(0).optString("dlink");
                        NetPanNewActivity.downloadNetPan(activity, patchInfo.gameInfo, link);
                        return;
                    }
                }
            } catch (JSONException e) {
                Logger.error("DownloadCheckCallback", "bad answer %s", e.toString());
            }
        }
        patchInfo.stage = 0;
        patchInfo.responseJson = null;
        patchInfo.queryParams = null;
        patchInfo.formParams = null;
        if (fallbackUrl != null) {
            NetPanNewActivity.downloadLocal(activity, patchInfo.gameInfo, fallbackUrl);
        } else {
            Toast.makeText(activity, "资源失效，请于十分钟后重试", Toast.LENGTH_SHORT).show();
        }
        // the link that failed is reported
        NetPanNewActivity.handleNetPanLink(activity, patchInfo.gameInfo.appid, downloadUrl);
    }

    /**
     * Runs the next stage after this callback has returned.
     */
    void post(PatchInfo patchInfo) {
        Message message = activity.handler.obtainMessage();
        message.obj = patchInfo;
        activity.handler.sendMessageDelayed(message, 1L);
    }

    void askCaptcha(PatchInfo patchInfo) {
        patchInfo.stage = 2;
        patchInfo.queryParams = BaiduCloudUtils.buildRetryParams(patchInfo.responseJson);
        patchInfo.formParams = null;
        post(patchInfo);
    }

    /**
     * The image asks for a new captcha, submit sends the typed text with the image's code (stage
     * 3), cancel only hides the panel.
     */
    private void showCaptcha(final PatchInfo patchInfo, String image, final String code) {
        activity.patchLayout.setVisibility(View.VISIBLE);
        activity.patchImage.loadImage(image);
        activity.patchImage.setOnClickListener(new NetPanCaptchaRefreshClickListener(this, patchInfo));
        activity.patchButton.setOnClickListener(new NetPanCaptchaSubmitClickListener(this, patchInfo, code));
        activity.patchCancelButton.setOnClickListener(new NetPanCaptchaCancelClickListener(this));
    }
}
