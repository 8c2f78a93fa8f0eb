package com.welvavan.widget.dialog;

/**
 * Told which button of a confirm dialog was pressed, and when the dialog went away.
 */
public interface DialogCallback {
    void onNegativeClick();

    void onPositiveClick();

    /** The dialog went away, after a button or by the back key. */
    void onDismiss();
}
