/*
 * Drives load-more for the recommend list. hasMore reports true only while recommendData says more
 * items exist. loadMore then requests the next 20 items, beginning at the stored start offset.
 */
package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

final class RecommendLoadMoreCallback implements LoadMoreCallback {
    final ResourceRecommendFragment fragment;

    RecommendLoadMoreCallback(ResourceRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadMore() {
        GameApi.getInstance().requestRecommendList(fragment.recommendData.start, 20);
    }

    @Override
    public final boolean hasMore() {
        boolean more = false;

        // With no data yet, the scroll listener's loading state is ended here and false is
        // returned.
        if (fragment.recommendData == null) {
            fragment.scrollListener.onLoadComplete();
        } else if (fragment.recommendData.more > 0) {
            more = true;
        }

        return more;
    }

}
