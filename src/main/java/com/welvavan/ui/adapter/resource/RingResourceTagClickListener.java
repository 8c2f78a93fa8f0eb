/*
 * Handles a tap on a ring tag row by opening the ring category screen at that section's tab index.
 */
package com.welvavan.ui.adapter.resource;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Opens the full ring list of a section title's tab.
 */
final class RingResourceTagClickListener implements View.OnClickListener {
    final RingResourceAdapter adapter;
    final int tab;

    RingResourceTagClickListener(RingResourceAdapter adapter, int tab) {
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        // The tab is 0, 1 or 2, in the same order as RingResourceAdapter's TITLES.
        AppNavigator.openRingCategory(adapter.activity, tab);
    }
}
