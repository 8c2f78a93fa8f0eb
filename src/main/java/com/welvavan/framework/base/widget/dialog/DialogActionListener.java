package com.welvavan.framework.base.widget.dialog;

/**
 * The action a dialog's button runs.
 */
public interface DialogActionListener {
    void onAction();
}
