package com.welvavan.ui.gamedownload;

import android.widget.Toast;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.utils.DownloadVerifyCallback;
import com.welvavan.utils.PatchInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a patch step of a list row. errno 0 with a file list starts its first dlink;
 * errno 0 with a captcha shows the patch panel (image and its code); anything else closes the
 * panel and falls back to the local link, or tells that the resource failed.
 */
final class PatchResultCallback implements DownloadVerifyCallback {
    final AbstractGameDownloadItemAdapter adapter;

    PatchResultCallback(AbstractGameDownloadItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onVerifyResult(boolean valid, String downloadUrl, String fallbackUrl, PatchInfo patch, String content) {
        if (adapter.listener != null) {
            adapter.listener.setReadyDownloadVisible(false);
        }
        Logger.debug("PatchResultCallback", "valid(%d) url(%s) stage(%d)", valid ? 1 : 0, downloadUrl, patch.stage);
        if (valid) {
            try {
                JSONObject response = new JSONObject(content);
                if (response.optInt("errno", -1) == 0) {
                    JSONArray list = response.optJSONArray("list");
                    String link = list == null || list.length() == 0 ? null : list.getJSONObject(0).optString("dlink");
                    if (!CollectionUtils.isEmpty(link)) {
                        adapter.dispatchPatchResult(patch, null, null, false);
                        adapter.startUrlDownload(patch.gameInfo, link);
                        return;
                    }
                    String image = response.optString("vcode_img");
                    if (!CollectionUtils.isEmpty(image)) {
                        adapter.dispatchPatchResult(patch, image, response.optString("vcode_str"), true);
                        return;
                    }
                }
            } catch (JSONException e) {
                Logger.error("PatchResultCallback", "bad answer %s", e.toString());
            }
        }
        adapter.dispatchPatchResult(patch, null, null, false);
        if (!CollectionUtils.isEmpty(fallbackUrl)) {
            adapter.startUrlDownload(patch.gameInfo, fallbackUrl);
        } else {
            Toast.makeText(adapter.activity, "资源失效，请于十分钟后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
