package com.welvavan.utils;

/**
 * Receives, on the main thread, the answer of a DownloadCheckTask.
 */
public interface DownloadVerifyCallback {

    /**
     * valid tells whether downloadUrl answered with success; content is its body ("" when the
     * request failed).
     */
    void onVerifyResult(boolean valid, String downloadUrl, String fallbackUrl, PatchInfo patchInfo, String content);
}
