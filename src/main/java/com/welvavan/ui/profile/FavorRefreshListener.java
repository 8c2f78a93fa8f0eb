/*
 * Pull-to-refresh handler for the favourite list: each pull requests offset 0 with page size 20
 * for the fragment's favorId through GameApi, the same page size FavorLoadListener uses.
 */
package com.welvavan.ui.profile;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.welvavan.module.game.GameApi;

/**
 * A pull reloads the favourite list from its first page.
 */
final class FavorRefreshListener implements OnRefreshListener<ListView> {
    final ResourceFavorFragment fragment;

    FavorRefreshListener(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        GameApi.getInstance().loadFavorList(0, 20, fragment.favorId);
    }
}
