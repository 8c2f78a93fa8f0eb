package com.welvavan.utils;

/**
 * The kinds of file a resource downloads (GameInfo.downFileType) that the download paths tell
 * apart.
 */
public final class DownFileType {

    /** An installable package. */
    private static final int APK = 0;
    /** A video file. */
    private static final int MOVIE = 2;

    private DownFileType() {
    }

    public static boolean isApk(int downFileType) {
        return downFileType == APK;
    }

    public static boolean isMovie(int downFileType) {
        return downFileType == MOVIE;
    }
}
