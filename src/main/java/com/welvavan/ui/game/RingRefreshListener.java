/*
 * Turns a pull-down on the ring list into a reload by calling the fragment's static loadRingLists.
 * The fragment instance held here is not used for the refresh itself.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RingRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ResourceRingFragment fragment;

    RingRefreshListener(ResourceRingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ResourceRingFragment.loadRingLists();
    }
}
