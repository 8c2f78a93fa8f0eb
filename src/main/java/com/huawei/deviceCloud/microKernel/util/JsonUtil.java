package com.huawei.deviceCloud.microKernel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON and map helpers of the micro-kernel.
 */
public final class JsonUtil {
    private static final EXLogger logger = EXLogger.getInstance();

    public static String getAsString(Map map, String key) {
        return getAsString(map, key, "");
    }

    /**
     * The value under key as text, or def when the key is absent.
     */
    public static String getAsString(Map map, String key, String def) {
        Object value = map.get(key);
        return value == null ? def : value.toString();
    }

    /**
     * Reads the whole stream as a JSON object and closes it. A read error gives null; text that
     * is not a JSON object throws.
     */
    public static JSONObject inputStream2Json(InputStream in) throws JSONException {
        String text;
        try {
            text = readText(in);
        } catch (IOException e) {
            logger.e("Fail to read json stream", e);
            return null;
        }
        return new JSONObject(text);
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
