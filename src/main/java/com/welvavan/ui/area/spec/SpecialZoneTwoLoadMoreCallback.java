package com.welvavan.ui.area.spec;

import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.utils.LoadMoreCallback;

/**
 * Asks for the zone's next page of articles, from the offset of the last reply.
 */
final class SpecialZoneTwoLoadMoreCallback implements LoadMoreCallback {
    final SpecialZoneTwoFragment fragment;

    SpecialZoneTwoLoadMoreCallback(SpecialZoneTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadMore() {
        ZoneDataManager.getInstance().requestGameArticles(fragment.specialId, fragment.data.start, 40);
    }

    @Override
    public final boolean hasMore() {
        return fragment.data != null && fragment.data.more > 0;
    }
}
