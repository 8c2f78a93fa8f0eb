/*
 * Click listener that closes RingCenterActivity by calling its finish() when the bound view is
 * tapped.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

final class RingCenterCloseListener implements View.OnClickListener {
    RingCenterCloseListener(RingCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final RingCenterActivity activity;
}
