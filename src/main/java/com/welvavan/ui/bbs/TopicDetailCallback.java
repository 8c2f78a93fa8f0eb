/*
 * Listener for the topic status request. On completion it copies the status into topicStatus and
 * refreshes the views; start and error events are ignored.
 */
package com.welvavan.ui.bbs;

import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;

final class TopicDetailCallback implements TaskListener {
    final TopicDetailActivity activity;

    TopicDetailCallback(TopicDetailActivity topicdetailactivity) {
        activity = topicdetailactivity;
    }

    @Override
    public final void onTaskError(TaskEvent taskevent) {
    }

    @Override
    public final void onTaskComplete(TaskEvent taskevent) {
        // The status is read from the activity's statusRequest, not from the event.
        activity.topicStatus = activity.statusRequest.getStatus();
        activity.updateViews();
    }

    @Override
    public final void onTaskStart(TaskEvent taskevent) {
    }
}
