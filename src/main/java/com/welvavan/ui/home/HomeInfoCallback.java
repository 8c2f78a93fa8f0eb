/*
 * Listens to the start-up info request. Errors are only logged, and a completed task lights the
 * forum tip only when its status is 1.
 */
package com.welvavan.ui.home;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;

/**
 * Start-up information: the time of the forum's latest post, which lights the forum tab's tip.
 */
final class HomeInfoCallback implements TaskListener {
    final HomeActivity activity;

    HomeInfoCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(TaskEvent event) {
    }

    @Override
    public void onTaskError(TaskEvent event) {
        Logger.error(activity, "home info failed: %s", event.getErrorMessage());
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        // Any other status is dropped without a log. For status 1 the data must be a Long, or the
        // cast fails.
        if (event.getStatus() == 1) {
            activity.showBbsTip((Long) event.getData());
        }
    }
}
