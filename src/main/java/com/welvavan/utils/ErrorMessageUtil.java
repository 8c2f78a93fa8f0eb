package com.welvavan.utils;

/**
 * The text shown to the user for a failed request.
 */
public final class ErrorMessageUtil {

    private ErrorMessageUtil() {
    }

    /** The server's message when it sent one, else a text naming the error code. */
    public static String getErrorMessage(int code, String message) {
        if (message != null && message.length() > 0) {
            return message;
        }
        return "请求失败（错误码 " + code + "）";
    }
}
