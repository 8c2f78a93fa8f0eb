/*
 * Adapts the pull-to-refresh widget's two gestures to the category fragment. A pull-down calls
 * reload on fragment.self, and a load-more calls refresh on it.
 */
package com.welvavan.ui.game;

import com.welvavan.widget.pulltorefresh.PullListener;

final class CateFragmentRefreshListener implements PullListener {

    final ResourceCateFragment fragment;

    CateFragmentRefreshListener(ResourceCateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.self.reload();
    }

    @Override
    public void onLoadMore() {
        fragment.self.refresh();
    }
}
