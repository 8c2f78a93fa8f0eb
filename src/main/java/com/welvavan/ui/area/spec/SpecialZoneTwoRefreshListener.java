/*
 * On a pull, reloads the layout-2 zone from offset 0 in pages of 40, keyed by the fragment's
 * specialId.
 */
package com.welvavan.ui.area.spec;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.spec.ZoneDataManager;

/**
 * A pull asks for the zone's first page of articles again.
 */
final class SpecialZoneTwoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SpecialZoneTwoFragment fragment;

    SpecialZoneTwoRefreshListener(SpecialZoneTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // specialId is read in onCreateView before this listener is attached, so any pull sees it
        // set.
        ZoneDataManager.getInstance().requestGameArticles(fragment.specialId, 0, 40);
    }
}
