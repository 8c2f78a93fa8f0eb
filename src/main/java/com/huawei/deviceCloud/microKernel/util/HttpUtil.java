package com.huawei.deviceCloud.microKernel.util;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP helpers of the micro-kernel.
 */
public final class HttpUtil {

    /**
     * Posts the body as UTF-8 with the given headers. Returns the response text for HTTP 200 and
     * null for any other status.
     */
    public static String post(Context context, String url, String body, Map headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Object key : headers.keySet()) {
                conn.setRequestProperty((String) key, (String) headers.get(key));
            }
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return JsonUtil.readText(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }
}
