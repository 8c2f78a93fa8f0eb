package com.welvavan.ui.area.spec;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the dialog's content has its width, the article cells are sized to a quarter of it.
 */
final class SpecGameOneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SpecGameOneDialog dialog;
    final View contentView;

    SpecGameOneLayoutListener(SpecGameOneDialog dialog, View contentView) {
        this.dialog = dialog;
        this.contentView = contentView;
    }

    @Override
    public final void onGlobalLayout() {
        int width = contentView.getWidth();
        if (width > 0) {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            dialog.adapter.setAvailableWidth(width);
        }
    }
}
