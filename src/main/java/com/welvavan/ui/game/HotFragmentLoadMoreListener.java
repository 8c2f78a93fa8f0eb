/*
 * These are the paging hooks for the fragment's scroll listener. hasMore answers from
 * resourceData.more. loadMore asks for 20 more rows of the category with tag 2, starting at
 * resourceData.start.
 */
package com.welvavan.ui.game;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

final class HotFragmentLoadMoreListener implements LoadMoreCallback {

    final ResourceCatHotFragment fragment;

    HotFragmentLoadMoreListener(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // The offset is the start value of the last reply kept in resourceData.
        GameApi.getInstance().requestResourceList(fragment.catId, fragment.typeId, 2L,
                fragment.resourceData.start, 20);
    }

    @Override
    public boolean hasMore() {
        // Before any data has arrived, the loading indicator is ended and paging reports that
        // nothing more is left.
        if (fragment.resourceData == null) {
            fragment.scrollListener.onLoadComplete();
            return false;
        }
        return fragment.resourceData.more > 0;
    }
}
