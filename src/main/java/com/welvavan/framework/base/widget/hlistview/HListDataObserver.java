package com.welvavan.framework.base.widget.hlistview;

import android.database.DataSetObserver;

/**
 * Rebuilds the row whenever the adapter's data changes or is invalidated.
 */
final class HListDataObserver extends DataSetObserver {
    final HListView view;

    HListDataObserver(HListView view) {
        this.view = view;
    }

    @Override
    public final void onChanged() {
        view.fill();
    }

    @Override
    public final void onInvalidated() {
        view.fill();
    }
}
