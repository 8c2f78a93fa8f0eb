package com.welvavan.framework;

import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.volley.VolleyError;

/**
 * Wraps an upload's error listener so the error reaches it on the uploader's handler.
 */
final class UploadErrorListener implements ErrorCallback {
    final FileUploader uploader;
    final ErrorCallback errorListener;

    UploadErrorListener(FileUploader uploader, ErrorCallback errorListener) {
        this.uploader = uploader;
        this.errorListener = errorListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.uploader.handler.post(new DeliverErrorTask(this, error));
    }
}
