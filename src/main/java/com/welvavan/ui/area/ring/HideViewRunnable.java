package com.welvavan.ui.area.ring;

import android.view.View;

/**
 * Hides the activity's letter overlay when run. It touches a view, so it must run on the main thread.
 */
final class HideViewRunnable implements Runnable {
    final RingContactsActivity activity;

    private HideViewRunnable(RingContactsActivity activity2) {
        activity = activity2;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor.
     */
    HideViewRunnable(RingContactsActivity activity2, byte dummy) {
        this(activity2);
    }

    @Override
    public final void run() {
        // Gone, the hint also gives up its layout space.
        activity.overlayView.setVisibility(View.GONE);
    }
}
