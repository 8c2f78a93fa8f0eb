package com.welvavan.framework.base.widget.hlistview;

import android.view.View;

/**
 * Reports a clicked item's index to the view's current ImageClickListener.
 */
final class HListItemClickListener implements View.OnClickListener {
    final HListView view;
    final int index;

    HListItemClickListener(HListView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        view.listener.onImageClick(index);
    }
}
