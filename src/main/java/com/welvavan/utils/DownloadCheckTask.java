/*
 * Runs one HTTP request off the main thread and reports it to the callback through a
 * DownloadCheckResultRunnable posted to the main looper. run first writes pageUrl and stage into
 * the shared PatchInfo, then picks the target (downloadUrl when set, else pageUrl), adds the
 * encoded query, posts the form when formParams is set, and reads the whole body as UTF-8. The
 * same PatchInfo object reaches the callback, so it carries what this stage set into the next one.
 */
package com.welvavan.utils;

import android.os.Handler;
import android.os.Looper;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.GameInfo;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Requests one stage of a download link on its own thread: the stage's downloadUrl, or the page
 * itself, with the stage's query and form. The answer goes to the callback on the main thread.
 */
public class DownloadCheckTask extends Thread {
    final DownloadVerifyCallback callback;
    final String fallbackUrl;
    final PatchInfo patchInfo;
    private final String pageUrl;
    private final int stage;

    public DownloadCheckTask(DownloadVerifyCallback callback, String fallbackUrl, PatchInfo patchInfo, String pageUrl, int stage) {
        this.callback = callback;
        this.fallbackUrl = fallbackUrl;
        this.patchInfo = patchInfo;
        this.pageUrl = pageUrl;
        this.stage = stage;
    }

    @Override
    public void run() {
        patchInfo.pageUrl = pageUrl;
        patchInfo.stage = stage;
        final String url = patchInfo.downloadUrl != null ? patchInfo.downloadUrl : pageUrl;
        // Only a target under the Baidu net-disk host marks the download type; any other target
        // leaves downloadType as the earlier stage left it.
        if (url.startsWith(GameInfo.DownloadType.BAIDU_CLOUD.getLocation())) {
            patchInfo.downloadType = GameInfo.DownloadType.BAIDU_CLOUD;
        }
        boolean valid = false;
        String content = "";
        try {
            String query = encode(patchInfo.queryParams);
            // The query joins any query already in the URL: "h/s?surl=k" with "sign=x" gives
            // "h/s?surl=k&sign=x"; an empty query leaves the URL unchanged.
            String target = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (pageUrl != null) {
                conn.setRequestProperty("Referer", pageUrl);
            }
            // Writing to the output stream turns the request into a POST, so only stages with a
            // form post; others stay GET.
            if (patchInfo.formParams != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(encode(patchInfo.formParams).getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // Any 2xx answer counts as valid; other codes read the error stream, which can be
            // null, so an error page's body still reaches the callback when there is one.
            valid = code >= 200 && code < 300;
            InputStream in = valid ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                try {
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    conn.disconnect();
                }
                content = body.toString("UTF-8");
            }
            conn.disconnect();
        } catch (IOException e) {
            Logger.error("DownloadCheckTask", "check %s error %s", url, e.toString());
        }
        final boolean result = valid;
        final String text = content;
        // The answer is posted in every case, also after an IOException, so the callback always
        // hears back on the main thread.
        new Handler(Looper.getMainLooper()).post(new DownloadCheckResultRunnable(this, result, url, text));
    }

    /**
     * Joins the pairs as name=value with '&', both URL-encoded as UTF-8; a null list gives "" and
     * a null value an empty one, e.g. (pwd, "a b") and (vcode, null) give "pwd=a+b&vcode=".
     */
    private static String encode(List<NameValuePair> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
