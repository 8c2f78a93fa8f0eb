package com.welvavan.widget.dialog;

/**
 * Told when the root check found no root, so the failure dialog should follow.
 */
public interface RootCheckListener {
    void showRootDialog();
}
