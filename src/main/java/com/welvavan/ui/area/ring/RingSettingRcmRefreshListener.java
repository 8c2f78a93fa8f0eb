/*
 * Pull-to-refresh listener that requests the recommended ring list again from start 0.
 */
package com.welvavan.ui.area.ring;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingRequestManager;

final class RingSettingRcmRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    RingSettingRcmRefreshListener(RingSettingRcmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The tag and "from_list" origin match what the data handler checks, so the reply is
        // applied rather than rejected.
        RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringRecommendIndexUrl,
                "from_list");
    }

    final RingSettingRcmFragment fragment;
}
