/*
 * Pull-to-refresh listener for the category fragment. Each pull asks the GameApi singleton to
 * request the category list again, without reading or changing any fragment state itself.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.game.GameApi;

final class CategoryFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ResourceCategoryFragment fragment;

    CategoryFragmentRefreshListener(ResourceCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        GameApi.getInstance().requestCategoryList();
    }
}
