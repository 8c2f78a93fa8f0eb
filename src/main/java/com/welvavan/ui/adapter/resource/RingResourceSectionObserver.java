package com.welvavan.ui.adapter.resource;

import android.database.DataSetObserver;

/**
 * Refreshes the ring tab when any of its sections changes.
 */
final class RingResourceSectionObserver extends DataSetObserver {
    final RingResourceAdapter adapter;

    RingResourceSectionObserver(RingResourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        adapter.notifyDataSetChanged();
    }
}
