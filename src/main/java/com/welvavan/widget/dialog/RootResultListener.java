package com.welvavan.widget.dialog;

/**
 * Told the outcome of a new root check.
 */
public interface RootResultListener {
    void onRootResult(boolean isSuccess);
}
