package com.welvavan.framework.base.volley;

/**
 * Receives the parsed reply of a request on the main thread: a String body, or a Bitmap for an
 * image request.
 */
public interface ResponseCallback {

    void onResponse(Object response);
}
