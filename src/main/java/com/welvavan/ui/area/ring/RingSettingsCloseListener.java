/*
 * Click listener that ends RingSettingsActivity by calling its finish() once the bound view is
 * clicked.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

final class RingSettingsCloseListener implements View.OnClickListener {
    RingSettingsCloseListener(RingSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final RingSettingsActivity activity;
}
