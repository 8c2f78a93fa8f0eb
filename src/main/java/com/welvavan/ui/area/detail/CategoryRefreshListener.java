/*
 * On a pull-to-refresh gesture, asks FavorManager for the categories of the fragment's current
 * area. While the fragment has no areaInfo, no request is made.
 */
package com.welvavan.ui.area.detail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.detail.FavorManager;

final class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CategoryFragment fragment;

    CategoryRefreshListener(CategoryFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.areaInfo != null) {
            FavorManager.getInstance().requestCategory(fragment.areaInfo.id);
        }
    }
}
