/*
 * Passes the tapped row position to the activity's ContactListAdapter, whose toggle flips that
 * row's tick and redraws; the activity's adapter must already be a ContactListAdapter.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.AdapterView;

/**
 * Ticks or unticks the tapped contact.
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final RingContactsActivity activity;

    ContactItemClickListener(RingContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((ContactListAdapter) activity.adapter).toggle(position);
    }
}
