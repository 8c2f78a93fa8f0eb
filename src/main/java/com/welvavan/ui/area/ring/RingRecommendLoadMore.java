/*
 * Supplies load-more for the recommend tab: hasMore reports whether the last reply had more rings,
 * and loadMore asks for the next 20 from bellData.start.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.module.ApiUrls;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.utils.LoadMoreCallback;

final class RingRecommendLoadMore implements LoadMoreCallback
{
    final RingRecommendFragment fragment;


    RingRecommendLoadMore(RingRecommendFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void loadMore()
    {
        // The "from_list" category is required for RingRecommendHandler to accept the reply.
        RingRequestManager.getInstance().requestRingList(fragment.bellData.start, 20, ApiUrls.ringRecommendIndexUrl, "from_list");
    }

    @Override
    public final boolean hasMore()
    {
        // With no reply yet there is no data, so loading is ended and no more is reported.
        if (fragment.bellData == null)
        {
            fragment.scrollHelper.onLoadComplete();
            return false;
        }

        return fragment.bellData.more > 0;
    }
}
