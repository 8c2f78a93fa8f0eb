/*
 * Result of a message-count request. Failures are only logged, and a status-1 result is passed as
 * MsgCounts to HomeActivity.showMessageNotification.
 */
package com.welvavan.ui.home;

import com.welvavan.data.message.MsgCounts;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;

/**
 * The user's unread counts: new ones are stored, notified and sent to the badges.
 */
final class MsgCountCallback implements TaskListener {
    final HomeActivity activity;

    MsgCountCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(TaskEvent event) {
    }

    @Override
    public void onTaskError(TaskEvent event) {
        Logger.error(activity, "message count failed: %s", event.getErrorMessage());
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        // Results with any other status are dropped without a log. With status 1 the data must be
        // a MsgCounts, or the cast fails.
        if (event.getStatus() == 1) {
            HomeActivity.showMessageNotification((MsgCounts) event.getData());
        }
    }
}
