package com.welvavan.ui.area.ring;

import java.util.Collections;

/**
 * Reads the phone's and the SIM's contacts off the main thread, sorts them by letter ("#" last)
 * and hands them to the list on the main thread.
 */
final class ContactLoadThread extends Thread {
    final RingContactsActivity activity;

    ContactLoadThread(RingContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPhoneContacts();
        activity.loadOtherContacts();
        Collections.sort(activity.contacts, new ContactSortComparator());
        activity.runOnUiThread(new ContactShowRunnable(this));
    }
}
