/*
 * On pull-to-refresh, asks FavorManager for the first 20 recommendations of the fragment's area,
 * starting at offset 0. Nothing is requested until areaInfo is set.
 */
package com.welvavan.ui.area.detail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.detail.FavorManager;

final class RecommandRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final RecommandFragment fragment;

    RecommandRefreshListener(RecommandFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.areaInfo != null) {
            // The arguments here are in the order start, count, area id.
            FavorManager.getInstance().requestRecommend(0, 20, fragment.areaInfo.id);
        }
    }
}
