package com.welvavan.utils;

/**
 * Hands the check's answer to the task's callback on the main thread.
 */
final class DownloadCheckResultRunnable implements Runnable {
    final DownloadCheckTask task;
    final boolean result;
    final String url;
    final String text;

    DownloadCheckResultRunnable(DownloadCheckTask task, boolean result, String url, String text) {
        this.task = task;
        this.result = result;
        this.url = url;
        this.text = text;
    }

    @Override
    public final void run() {
        task.callback.onVerifyResult(result, url, task.fallbackUrl, task.patchInfo, text);
    }
}
