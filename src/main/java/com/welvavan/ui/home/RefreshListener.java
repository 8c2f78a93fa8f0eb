package com.welvavan.ui.home;

import com.welvavan.widget.pulltorefresh.PullRefreshCallback;

/**
 * Pull-to-refresh of the "me" tab: asks for the profile again.
 */
final class RefreshListener implements PullRefreshCallback {
    final MeFragment fragment;

    RefreshListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestProfile();
    }
}
