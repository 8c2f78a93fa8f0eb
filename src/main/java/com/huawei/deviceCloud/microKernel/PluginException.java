package com.huawei.deviceCloud.microKernel;

/**
 * Failure of a micro-kernel operation. code tells the kind: 1 plugin folder, 2 archive read,
 * 5 activation.
 */
public class PluginException extends Exception {
    public final int code;

    public PluginException(String message) {
        this(message, 0, null);
    }

    public PluginException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
