package com.huawei.deviceCloud.microKernel.config;

/**
 * Settings of the micro-kernel. The update check URL is read from the system property
 * "microKernel.checkUrl" when it is set, so a test or a local run points it at its own server.
 */
public final class Configuration {
    private static final String CHECK_URL = "http://plugin.app.example/plugin/check";
    private static boolean releaseMode = true;

    public static String getCheckUrl() {
        return System.getProperty("microKernel.checkUrl", CHECK_URL);
    }

    /**
     * Release mode drops debug and info log lines.
     */
    public static void setReleaseMode(boolean release) {
        releaseMode = release;
    }

    public static boolean isReleaseMode() {
        return releaseMode;
    }
}
