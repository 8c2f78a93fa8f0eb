/*
 * Load-more callback that pages RingSettingRcmFragment's recommended list from the fragment's
 * bellData.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.utils.LoadMoreCallback;

final class RingSettingRcmPagingCallback implements LoadMoreCallback {
    RingSettingRcmPagingCallback(RingSettingRcmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean hasMore() {
        // With no data loaded yet, the load is marked complete and paging stops; otherwise any
        // positive more value allows another page.
        if (fragment.bellData == null) {
            fragment.scrollHelper.onLoadComplete();
            return false;
        } else {
            return fragment.bellData.more > 0;
        }
    }

    @Override
    public final void loadMore() {
        // Continues from the start stored by the last reply, with the tag and "from_list" origin
        // the data handler requires. bellData must already be set.
        RingRequestManager.getInstance().requestRingList(fragment.bellData.start, 20, ApiUrls.ringRecommendIndexUrl,
                "from_list");
    }

    final RingSettingRcmFragment fragment;
}
