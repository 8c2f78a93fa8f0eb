/*
 * Lets the list's scroll handling ask for and fetch further summary items. loadMore requests the
 * next batch from data.start once data exists. hasMore is true only while data.more is above 0,
 * and with no data it ends the pending load and answers false.
 */
package com.welvavan.ui.area.spec;

import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.utils.LoadMoreCallback;

final class SpecialZoneOneLoadMoreCallback implements LoadMoreCallback {
    final SpecialZoneOneFragment fragment;

    SpecialZoneOneLoadMoreCallback(SpecialZoneOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadMore() {
        if (fragment.data != null) {
            ZoneDataManager.getInstance().requestSpecialZoneOne(fragment.specialId, fragment.data.start, 40);
        }

    }

    @Override
    public final boolean hasMore() {
        if (fragment.data == null) {
            fragment.scrollListener.onLoadComplete();
            return false;
        }
        return fragment.data.more > 0;
    }
}
