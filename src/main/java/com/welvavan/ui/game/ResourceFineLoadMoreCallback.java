/*
 * Drives paging of the ResourceFineFragment list: hasMore decides from fineData whether another
 * page exists, and loadMore requests 20 items from fineData.start.
 */
package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

final class ResourceFineLoadMoreCallback implements LoadMoreCallback {
    final ResourceFineFragment fragment;

    ResourceFineLoadMoreCallback(ResourceFineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadMore() {
        GameApi.getInstance().requestFineResource(fragment.fineData.start, 20);
    }

    @Override
    public final boolean hasMore() {
        // With no data yet it ends the loading state and reports no more pages.
        if (fragment.fineData == null) {
            fragment.scrollHelper.onLoadComplete();
            return false;
        }
        // For example, more of 3 gives true and more of 0 gives false.
        return (fragment.fineData.more > 0);
    }
}
