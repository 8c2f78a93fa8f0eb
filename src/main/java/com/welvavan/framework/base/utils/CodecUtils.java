package com.welvavan.framework.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class CodecUtils {

    private CodecUtils() {
    }

    /** Base64 of text's UTF-8 bytes, on one line, as sent in request parameters. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
