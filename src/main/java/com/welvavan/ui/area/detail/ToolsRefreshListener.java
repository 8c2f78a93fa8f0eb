/*
 * On pull-to-refresh, asks FavorManager for the tools list again. Unlike the other refresh
 * listeners, it needs no area id and always sends a request.
 */
package com.welvavan.ui.area.detail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.detail.FavorManager;

final class ToolsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ToolsFragment fragment;

    ToolsRefreshListener(ToolsFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        FavorManager.getInstance().requestTools();
    }
}
