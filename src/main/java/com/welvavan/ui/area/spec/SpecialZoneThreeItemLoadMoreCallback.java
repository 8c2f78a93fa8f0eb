package com.welvavan.ui.area.spec;

import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.utils.LoadMoreCallback;

/**
 * Asks for the next page of the tab's games, from the offset of the last reply.
 */
final class SpecialZoneThreeItemLoadMoreCallback implements LoadMoreCallback {
    final SpecialZoneThreeItemFragment fragment;

    SpecialZoneThreeItemLoadMoreCallback(SpecialZoneThreeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadMore() {
        ZoneDataManager.getInstance().requestSpecialZoneFour(fragment.topic.id, fragment.data.start, 40);
    }

    @Override
    public final boolean hasMore() {
        return fragment.data != null && fragment.data.more > 0;
    }
}
