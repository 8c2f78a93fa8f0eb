/*
 * Pull-to-refresh listener for the fragment's ListView that reloads the list by calling
 * loadAppList on ResourceGameAppFragment; the refresh view argument is not used.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

final class GameAppRefreshListener implements OnRefreshListener<ListView> {
    final ResourceGameAppFragment fragment;

    GameAppRefreshListener(ResourceGameAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadAppList();
    }
}
