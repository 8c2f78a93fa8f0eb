package com.welvavan.framework.base.volley;

/**
 * Why a request failed: no connection, a reply outside 2xx, or a body that could not be parsed.
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
