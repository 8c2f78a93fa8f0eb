package com.welvavan.framework.base.volley;

/**
 * Bytes done out of total bytes, for a download or an unzip.
 */
public class DownloadProgress {
    public long progress;
    public long total;

    public DownloadProgress(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }
}
