package com.welvavan.ui.home;

import com.welvavan.widget.pulltorefresh.PullRefreshCallback;

/**
 * Pull-to-refresh of the forum tab: loads the boards again.
 */
final class BbsRefreshListener implements PullRefreshCallback {
    final BbsFragment fragment;

    BbsRefreshListener(BbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadData();
    }
}
