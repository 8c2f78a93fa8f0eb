package com.welvavan.widget.dialog;

/**
 * Told which item of a menu dialog was picked.
 */
public interface OnItemSelectListener {
    void onItemSelected(DialogItem item);
}
