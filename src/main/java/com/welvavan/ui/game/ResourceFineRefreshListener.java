/*
 * On pull-to-refresh, asks the GameApi singleton for the first page of fine resources, offset 0
 * and size 20, and for the extra data; the calls return nothing used here.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.welvavan.module.game.GameApi;

final class ResourceFineRefreshListener implements OnRefreshListener<ListView> {
    final ResourceFineFragment fragment;

    ResourceFineRefreshListener(ResourceFineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starting at 0 resets paging, since the info handler replaces fineData whenever the
        // returned start is 20 or less.
        GameApi.getInstance().requestFineResource(0, 20);
        GameApi.getInstance().requestExtraData();
    }
}
