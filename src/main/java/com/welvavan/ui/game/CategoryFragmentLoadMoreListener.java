/*
 * Load-more callback for the category fragment. hasMore always returns false, so no further page
 * is requested, and when cateData is still null it also resets the scroll listener's loading
 * state.
 */
package com.welvavan.ui.game;

import com.welvavan.utils.LoadMoreCallback;

final class CategoryFragmentLoadMoreListener implements LoadMoreCallback {

    final ResourceCategoryFragment fragment;

    CategoryFragmentLoadMoreListener(ResourceCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
    }

    @Override
    public boolean hasMore() {
        if (fragment.cateData == null) {
            fragment.scrollListener.onLoadComplete();
        }
        return false;
    }
}
