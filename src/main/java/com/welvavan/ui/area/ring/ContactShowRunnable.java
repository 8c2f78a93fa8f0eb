package com.welvavan.ui.area.ring;

import android.view.View;

/**
 * Hands the loaded contacts to the list and hides the loading view; runs on the main thread.
 */
final class ContactShowRunnable implements Runnable {
    final ContactLoadThread thread;

    ContactShowRunnable(ContactLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        // The first row of each letter is where the letter bar jumps to.
        for (int i = thread.activity.contacts.size() - 1; i >= 0; i--) {
            thread.activity.letterPositions.put((String) thread.activity.contacts.get(i).get("Sort"), i);
        }
        thread.activity.setContactAdapter(thread.activity.contacts);
        thread.activity.loadingView.setVisibility(View.GONE);
    }
}
