package com.welvavan.ui.area.ring;

import android.view.View;

/**
 * Cancel closes the contacts page without setting anything.
 */
final class CancelClickListener implements View.OnClickListener {
    final RingContactsActivity activity;

    CancelClickListener(RingContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
