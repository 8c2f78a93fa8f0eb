/*
 * Reloads the recommend tab from its first page when the list is pulled down.
 */
package com.welvavan.ui.area.ring;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingRequestManager;

final class RingRecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final RingRecommendFragment fragment;


    RingRecommendRefreshListener(RingRecommendFragment fragment)
    {
        this.fragment = fragment;
    }


    // 触发刷新数据
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Requests 20 rings from offset 0; RingRecommendHandler replaces bellData when the reply's
        // start is 20 or less and appends otherwise.
        RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringRecommendIndexUrl, "from_list");
    }
}
