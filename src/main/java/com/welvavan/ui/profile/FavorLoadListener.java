package com.welvavan.ui.profile;

import com.welvavan.module.game.GameApi;
import com.welvavan.utils.LoadMoreCallback;

/**
 * Pages the favourite list, 20 a page, from the start the last page gave.
 */
final class FavorLoadListener implements LoadMoreCallback {
    final ResourceFavorFragment fragment;

    FavorLoadListener(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadMore() {
        GameApi.getInstance().loadFavorList(fragment.favorData.start, 20, fragment.favorId);
    }

    /**
     * With nothing loaded yet the load state is reset and there is no more.
     */
    @Override
    public final boolean hasMore() {
        if (fragment.favorData == null) {
            fragment.scrollListener.onLoadComplete();
            return false;
        }
        return fragment.favorData.more > 0;
    }
}
