package com.welvavan.framework.base.volley;

/**
 * Told when a transfer is cancelled.
 */
public interface CancelListener {

    void onCancel();
}
