/*
 * Pull-to-refresh listener for the new fragment. It requests the first page again, with category
 * 1, offset 0 and 20 items, using the fragment's catId and typeId.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.game.GameApi;

final class NewFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ResourceCatNewFragment fragment;

    NewFragmentRefreshListener(ResourceCatNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Offset 0 restarts paging; a reply whose start is 20 or less then replaces resourceData
        // instead of appending to it.
        GameApi.getInstance().requestResourceList(fragment.catId, fragment.typeId, 1L, 0, 20);
    }
}
