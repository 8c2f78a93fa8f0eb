/*
 * Paging callback for the new fragment. hasMore reports more pages while resourceData.more is
 * positive, and loadMore requests the next 20 items of category 1 starting at the stored start
 * offset.
 */
package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

final class NewFragmentLoadMoreListener implements LoadMoreCallback {

    final ResourceCatNewFragment fragment;

    NewFragmentLoadMoreListener(ResourceCatNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // The offset comes from the last accepted reply's start, so each call continues where the
        // previous page ended.
        GameApi.getInstance().requestResourceList(fragment.catId, fragment.typeId, 1L,
                fragment.resourceData.start, 20);
    }

    @Override
    public boolean hasMore() {
        boolean hasMore = false;
        // With no data loaded yet, it resets the scroll listener's loading state and returns
        // false.
        if (fragment.resourceData == null) {
            fragment.scrollListener.onLoadComplete();
        } else {
            hasMore = (fragment.resourceData.more > 0);
        }
        return hasMore;
    }
}
