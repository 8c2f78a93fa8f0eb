package com.welvavan.framework.base.volley;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP request over HttpURLConnection, so the JVM's proxy setting applies: a GET when params
 * is null, otherwise a POST of params as a form. The body reaches the listener as a UTF-8 String;
 * subclasses turn it into something else in parseResponse.
 */
public class Request {

    private static final int TIMEOUT = 15000;

    final String url;
    final Map<String, String> params;
    final ResponseCallback listener;
    final ErrorCallback errorListener;

    public Request(String url, Map<String, String> params, ResponseCallback listener, ErrorCallback errorListener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * Turns the reply body into what the listener gets. Runs on a worker thread.
     */
    protected Object parseResponse(byte[] data) throws Exception {
        return new String(data, "UTF-8");
    }

    /**
     * Sends the request on the calling thread and returns the parsed reply.
     */
    final Object perform() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (params != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (form.length() > 0)
                        form.append('&');
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                byte[] body = form.toString().getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300)
                throw new VolleyError("HTTP " + code + " for " + url);

            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                bytes.write(buffer, 0, n);
            in.close();
            return parseResponse(bytes.toByteArray());
        } finally {
            conn.disconnect();
        }
    }
}
