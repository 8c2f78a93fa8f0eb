package com.welvavan.framework;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.volley.ResponseCallback;
import com.welvavan.framework.base.volley.VolleyError;

import java.io.File;

/**
 * Posts the file on a TaskExecutor thread and hands the reply, the cancel or the error on.
 */
final class UploadRunnable implements Runnable {
    final FileUploader uploader;
    final String url;
    final String filePath;
    final ResponseCallback listener;
    final UploadErrorListener onError;
    final UploadCancelListener onCancel;

    UploadRunnable(FileUploader uploader, String url, String filePath, ResponseCallback listener,
            UploadErrorListener onError, UploadCancelListener onCancel) {
        this.uploader = uploader;
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
        this.onError = onError;
        this.onCancel = onCancel;
    }

    @Override
    public final void run() {
        try {
            final String reply = FileUploader.post(url, new File(filePath));
            if (uploader.cancelled) {
                onCancel.onCancel();
                return;
            }
            uploader.handler.post(new DeliverReplyTask(this, reply));
        } catch (Exception e) {
            Logger.error(uploader, "upload %s to %s failed: %s", filePath, url, e);
            onError.onErrorResponse(e instanceof VolleyError ? (VolleyError) e : new VolleyError(e));
        }
    }
}
