/*
 * Pull-to-refresh handler for the emulator list that only asks AppListService to request the list
 * again; EmulatorDataHandler is what calls onRefreshComplete.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.resource.AppListService;

final class EmulatorRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ResourceEmulatorFragment fragment;

    EmulatorRefreshListener(ResourceEmulatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        AppListService.getInstance().requestList();
    }
}
