/*
 * On pull-to-refresh, requests the first 20 topics of the fragment's area, starting at offset 0.
 * With no areaInfo, no request is made.
 */
package com.welvavan.ui.area.detail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.area.detail.FavorManager;

final class SpecRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SpecFragment fragment;

    SpecRefreshListener(SpecFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.areaInfo != null) {
            FavorManager.getInstance().requestTopics(fragment.areaInfo.id, 0, 20);
        }
    }
}
