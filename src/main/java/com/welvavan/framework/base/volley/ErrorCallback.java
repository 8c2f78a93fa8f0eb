package com.welvavan.framework.base.volley;

/**
 * Receives the failure of a request on the main thread.
 */
public interface ErrorCallback {

    void onErrorResponse(VolleyError error);
}
