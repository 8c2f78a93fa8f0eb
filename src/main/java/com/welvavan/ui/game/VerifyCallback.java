/*
 * Drives the resolution of a game's download link after a verify request. Non-Baidu links start or
 * record the download at once. For Baidu cloud links the PatchInfo carries a stage number. Stage 0
 * parses the first reply and queues stage 1; stage 1 reads the link list or, on errno -20, queues
 * stage 2; stage 2 shows a captcha panel whose listeners queue stage 3 or a new stage 2; stage 3
 * is read the same way as stage 1. Every failure path resets the PatchInfo and falls back to
 * fallbackUrl or a toast.
 */
package com.welvavan.ui.game;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.GameInfo;
import com.welvavan.utils.BaiduCloudUtils;
import com.welvavan.utils.DownloadVerifyCallback;
import com.welvavan.utils.PatchInfo;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class VerifyCallback implements DownloadVerifyCallback {
    final ResourceDetailFragment fragment;

    private VerifyCallback(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    // The byte argument only tells this constructor apart from the private one.
    VerifyCallback(ResourceDetailFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onVerifyResult(boolean valid, String downloadUrl, String fallbackUrl, PatchInfo patchInfo, String content) {
        // Hides the loading dialog and clears any captcha panel and typed answer first, so each
        // reply starts from the same screen whichever branch follows.
        fragment.downloadHelper.toggleLoadingDialog(false);
        fragment.patchLayout.setVisibility(View.GONE);
        fragment.patchInput.setText("");
        // valid is logged as 1 or 0 to fit the %d format.
        Logger.debug("VerifyCallback", "avalid(%d) url(%s) ", valid ? 1 : 0, downloadUrl);
        // Any type other than BAIDU_CLOUD ends here: a valid result starts the cloud download from
        // downloadUrl, and an invalid one only records the URL against the app id.
        if (patchInfo.downloadType != GameInfo.DownloadType.BAIDU_CLOUD) {
            if (valid) {
                GameFileHandler.startCloudDownload(fragment.getActivity(),
                        patchInfo.gameInfo, downloadUrl);
            } else {
                GameFileHandler.recordDownloadEntry(patchInfo.gameInfo.appid, downloadUrl);
            }
            return;
        }
        // Baidu cloud links are resolved over several request stages, with a captcha when asked for.
        if (patchInfo.downloadType == GameInfo.DownloadType.BAIDU_CLOUD) {
            JSONObject json = BaiduCloudUtils.parseResponse(content);
            // Stage 0 needs content that parses; if parseResponse returns null, every stage branch
            // is skipped and the reset and fallback at the end run.
            if (patchInfo.stage == 0 && json != null) {
                List<NameValuePair> query = BaiduCloudUtils.buildQueryParams(json);
                List<NameValuePair> body = BaiduCloudUtils.buildFormParams(json);
                // The parsed JSON is kept on the task because later stages build their retry and
                // captcha parameters from it.
                patchInfo.responseJson = json;
                patchInfo.queryParams = query;
                patchInfo.formParams = body;
                patchInfo.stage = 1;
                Message message = fragment.uiHandler.obtainMessage();
                message.obj = patchInfo;
                // Posting with a 1 ms delay, instead of calling startResourceRequest directly,
                // lets this callback return before ResourceDetailHandler starts the next request.
                fragment.uiHandler.sendMessageDelayed(message, 1L);
                return;
            }
            if (patchInfo.stage == 1) {
                JSONTokener tokenizer = new JSONTokener(content);
                try {
                    JSONObject response = new JSONObject(tokenizer);
                    // A reply without errno, or with an errno other than 0 or -20, leaves the
                    // switch and ends in the reset and fallback below.
                    if (!response.isNull("errno")) {
                        int errno = response.getInt("errno");
                        switch (errno) {
                            // Example: errno -20 moves the task to stage 2, whose reply is read
                            // for a captcha image; the form body is dropped because that request
                            // sends only query parameters.
                            case -20: {
                                patchInfo.stage = 2;
                                patchInfo.queryParams = BaiduCloudUtils.buildRetryParams(patchInfo.responseJson);
                                patchInfo.formParams = null;
                                Message message = fragment.uiHandler.obtainMessage();
                                message.obj = patchInfo;
                                fragment.uiHandler.sendMessageDelayed(message, 1L);
                                return;
                            }
                            case 0: {
                                JSONArray entries = response.optJSONArray("list");
                                // Only the first list entry's dlink is used; an empty list or a
                                // missing dlink leaves the switch and reaches the fallback.
                                if (entries != null && entries.length() != 0) {
                                    JSONObject entry = entries.getJSONObject(0);
                                    String link = entry.optString("dlink", null);
                                    if (link == null) break;
                                    ResourceDetailFragment.downloadNetPan(fragment,
                                            fragment.getActivity(), patchInfo.gameInfo, link);
                                    return;
                                }
                            }
                        }
                    }
                } catch (JSONException exception) {
                    // A reply that cannot be parsed is only printed, then handled as a failure by
                    // the reset below.
                    exception.printStackTrace();
                }
            } else if (patchInfo.stage == 2) {
                JSONTokener tokenizer = new JSONTokener(content);
                try {
                    JSONObject response = new JSONObject(tokenizer);
                    // Only errno 0 shows the captcha; vcode_str is the code that
                    // CaptchaSubmitClickListener later sends along with the typed answer.
                    if (!response.isNull("errno") && response.getInt("errno") == 0) {
                        String captchaUrl = response.optString("vcode_img");
                        String captchaCode = response.optString("vcode_str");
                        fragment.patchLayout.setVisibility(View.VISIBLE);
                        fragment.patchImage.loadImage(captchaUrl);
                        // Tapping the image asks for a new captcha, the submit button sends the
                        // answer, and cancel only hides the panel.
                        fragment.patchImage.setOnClickListener(new NoCaptchaClickListener(this, patchInfo));
                        fragment.patchButton.setOnClickListener(new CaptchaSubmitClickListener(this, patchInfo,
                                captchaCode));
                        fragment.patchCancelButton.setOnClickListener(new CaptchaDismissClickListener(this));
                        return;
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            } else if (patchInfo.stage == 3) {
                // Stage 3 reads the reply the same way as stage 1, so an errno of -20 here returns
                // the task to stage 2 for another captcha.
                JSONTokener tokenizer = new JSONTokener(content);
                try {
                    JSONObject response = new JSONObject(tokenizer);
                    if (!response.isNull("errno")) {
                        int errno = response.getInt("errno");
                        switch (errno) {
                            case -20: {
                                patchInfo.stage = 2;
                                patchInfo.queryParams = BaiduCloudUtils.buildRetryParams(patchInfo.responseJson);
                                patchInfo.formParams = null;
                                Message message = fragment.uiHandler.obtainMessage();
                                message.obj = patchInfo;
                                fragment.uiHandler.sendMessageDelayed(message, 1L);
                                return;
                            }
                            case 0: {
                                JSONArray entries = response.optJSONArray("list");
                                if (entries != null && entries.length() != 0) {
                                    JSONObject entry = entries.getJSONObject(0);
                                    String link = entry.optString("dlink", null);
                                    if (link == null) break;
                                    ResourceDetailFragment.downloadNetPan(fragment,
                                            fragment.getActivity(), patchInfo.gameInfo, link);
                                    return;
                                }
                            }
                        }
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Resetting the stage and parameters puts the PatchInfo back at stage 0 with no saved
        // response.
        patchInfo.stage = 0;
        patchInfo.responseJson = null;
        patchInfo.queryParams = null;
        patchInfo.formParams = null;
        // With a fallbackUrl the game downloads from it directly; without one a fixed toast is
        // shown.
        if (fallbackUrl != null) {
            Logger.debug("ResourceDetailFragment", "file is stop set download url8 = " + downloadUrl);
            ResourceDetailFragment.downloadLocal(fragment, patchInfo.gameInfo, fallbackUrl);
        } else {
            Toast.makeText(fragment.getActivity(), "\u8d44\u6e90\u5931\u6548\uff0c\u8bf7\u4e8e\u5341\u5206\u949f\u540e\u91cd\u8bd5",
                    Toast.LENGTH_SHORT).show();
        }
        // Reached on every Baidu failure path, so the original downloadUrl is recorded for the app
        // whichever fallback was taken.
        GameFileHandler.recordDownloadEntry(patchInfo.gameInfo.appid, downloadUrl);
    }
}
