package com.welvavan.framework.base.widget.hlistview;

/**
 * Told which item of an HListView was clicked.
 */
public interface ImageClickListener {
    void onImageClick(int index);
}
