package com.welvavan.ui.area.spec;

import android.view.View;

/**
 * The title bar's back button closes the zone.
 */
final class BackClickListener implements View.OnClickListener {
    final SpecialZoneActivity activity;

    BackClickListener(SpecialZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
