package com.welvavan.ui.profile;

import com.welvavan.widget.pulltorefresh.PullListener;

/**
 * Reaching the end of the message list fetches the next page.
 */
final class MessageLoadListener implements PullListener {
    final SysMsgLayout layout;

    MessageLoadListener(SysMsgLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        layout.refreshMessages();
    }

    @Override
    public final void onLoadMore() {
        layout.requestMessages();
    }
}
