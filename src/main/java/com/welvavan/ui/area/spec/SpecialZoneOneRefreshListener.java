/*
 * Restarts loading on pull-to-refresh: it asks ZoneDataManager for the fragment's specialId from
 * start 0, with 40 as the last argument, ignoring the data.start offset that load-more uses.
 */
package com.welvavan.ui.area.spec;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.spec.ZoneDataManager;

final class SpecialZoneOneRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SpecialZoneOneFragment fragment;

    SpecialZoneOneRefreshListener(SpecialZoneOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pulltofresh) {
        ZoneDataManager.getInstance().requestSpecialZoneOne(fragment.specialId, 0, 40);
    }
}
