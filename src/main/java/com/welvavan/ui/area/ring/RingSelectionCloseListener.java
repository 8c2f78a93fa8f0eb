/*
 * Click listener that ends RingSelectionActivity by calling finish() on it whenever the bound view
 * is clicked.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

final class RingSelectionCloseListener implements View.OnClickListener {
    RingSelectionCloseListener(RingSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final RingSelectionActivity activity;
}
