/*
 * Pull-to-refresh asks again for the first page of the fragment's category and type: offset 0, 20
 * rows, tag 2.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.game.GameApi;

final class HotFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ResourceCatHotFragment fragment;

    HotFragmentRefreshListener(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        GameApi.getInstance().requestResourceList(fragment.catId, fragment.typeId, 2L, 0, 20);
    }
}
