/*
 * On a pull, reloads the tab from offset 0 in pages of 40. SpecialZoneThreeItemRecvHandler stops
 * the refresh spinner when the reply arrives.
 */
package com.welvavan.ui.area.spec;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.spec.ZoneDataManager;

/**
 * A pull asks for the first page of the tab's games again.
 */
final class SpecialZoneThreeItemRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SpecialZoneThreeItemFragment fragment;

    SpecialZoneThreeItemRefreshListener(SpecialZoneThreeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Keyed by the fragment's topic id, which onCreate has already read from the arguments.
        ZoneDataManager.getInstance().requestSpecialZoneFour(fragment.topic.id, 0, 40);
    }
}
