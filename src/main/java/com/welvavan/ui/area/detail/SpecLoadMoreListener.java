/*
 * Supplies topic paging. hasMore is true only while the last response's more is positive, and
 * loadMore requests 20 more topics from the stored start.
 */
package com.welvavan.ui.area.detail;

import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.utils.LoadMoreCallback;

final class SpecLoadMoreListener implements LoadMoreCallback {
    final SpecFragment fragment;

    SpecLoadMoreListener(SpecFragment frag) {
        fragment = frag;
    }

    @Override
    public final void loadMore() {
        if (fragment.areaInfo != null && fragment.specList != null) {
            // requestTopics takes the area id first, then the start and the count.
            FavorManager.getInstance().requestTopics(fragment.areaInfo.id, fragment.specList.start, 20);
        }
    }

    @Override
    public final boolean hasMore() {
        boolean ret = false;
        if (fragment.specList == null) {
            fragment.loadMoreHandler.onLoadComplete();
        } else if (fragment.specList.more > 0) {
            ret = true;
        }
        return ret;
    }
}
