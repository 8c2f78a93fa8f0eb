package com.welvavan.ui.area.ring;

import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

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
        Collections.sort(activity.contacts, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                String ka = (String) a.get("Sort");
                String kb = (String) b.get("Sort");
                if (ka.equals(kb)) {
                    return 0;
                }
                if (ka.equals("#")) {
                    return 1;
                }
                if (kb.equals("#")) {
                    return -1;
                }
                return ka.compareTo(kb);
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first row of each letter is where the letter bar jumps to.
                for (int i = activity.contacts.size() - 1; i >= 0; i--) {
                    activity.letterPositions.put((String) activity.contacts.get(i).get("Sort"), i);
                }
                activity.setContactAdapter(activity.contacts);
                activity.loadingView.setVisibility(View.GONE);
            }
        });
    }
}
