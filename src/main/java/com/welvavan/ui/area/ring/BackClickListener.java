package com.welvavan.ui.area.ring;

import android.view.View;

/**
 * The title bar's back button closes the contacts page without setting anything.
 */
final class BackClickListener implements View.OnClickListener {
    final RingContactsActivity activity;

    BackClickListener(RingContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
