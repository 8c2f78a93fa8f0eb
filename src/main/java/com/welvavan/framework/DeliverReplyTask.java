package com.welvavan.framework;

/**
 * Hands the upload's reply to its listener when run.
 */
final class DeliverReplyTask implements Runnable {
    final UploadRunnable upload;
    final String reply;

    DeliverReplyTask(UploadRunnable upload, String reply) {
        this.upload = upload;
        this.reply = reply;
    }

    @Override
    public final void run() {
        upload.listener.onResponse(reply);
    }
}
