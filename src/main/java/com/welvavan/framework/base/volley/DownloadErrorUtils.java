package com.welvavan.framework.base.volley;

/**
 * The error codes of a download record. A network error leaves the part already fetched usable,
 * so the download continues where it stopped; every other error (a file that cannot be written,
 * an HTTP status the server answered with) needs the download to start again.
 */
public final class DownloadErrorUtils {
    /** No error. */
    public static final int NONE = -1;
    /** The connection failed or broke off. */
    public static final int NETWORK = 1;
    /** The file could not be written. */
    public static final int FILE = 2;

    private DownloadErrorUtils() {
    }

    public static boolean isError(int error) {
        return error != NONE;
    }

    public static boolean isNetworkError(int error) {
        return error == NETWORK;
    }

    public static boolean needsRestart(int error) {
        return isError(error) && !isNetworkError(error);
    }
}
