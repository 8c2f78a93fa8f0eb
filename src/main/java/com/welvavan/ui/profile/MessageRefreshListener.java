package com.welvavan.ui.profile;

import com.welvavan.widget.pulltorefresh.PullRefreshCallback;

/**
 * Pull at the top of the message list reloads it from the first message.
 */
final class MessageRefreshListener implements PullRefreshCallback {
    final SysMsgLayout layout;

    MessageRefreshListener(SysMsgLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        layout.refreshMessages();
    }
}
