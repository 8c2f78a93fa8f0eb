package com.welvavan.ui.area.ring;

import android.view.View;

/**
 * A letter touched on the letter bar scrolls the list to that letter's first contact and shows the
 * letter in the overlay for a moment.
 */
final class LetterSelectListener implements RingActionCallback {
    final RingContactsActivity activity;

    private LetterSelectListener(RingContactsActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    LetterSelectListener(RingContactsActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public void onAction(String letter) {
        Integer position = activity.letterPositions.get(letter);
        if (position != null) {
            activity.listView.setSelection(position);
        }
        activity.overlayView.setText(letter);
        activity.overlayView.setVisibility(View.VISIBLE);
        activity.handler.removeCallbacks(activity.contactsObserver);
        activity.handler.postDelayed(activity.contactsObserver, 1500);
    }
}
