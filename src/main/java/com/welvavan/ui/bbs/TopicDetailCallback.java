package com.welvavan.ui.bbs;

import com.welvavan.http.task.TaskEvent;
import com.welvavan.http.task.TaskListener;

final class TopicDetailCallback implements TaskListener {
    final TopicDetailActivity activity;

    TopicDetailCallback(TopicDetailActivity topicdetailactivity) {
        activity = topicdetailactivity;
    }

    @Override
    public final void onError(TaskEvent taskevent) {
    }

    @Override
    public final void onResult(TaskEvent taskevent) {
        // The status is read from the activity's statusRequest, not from the event; errors and
        // starts are ignored.
        activity.topicStatus = activity.statusRequest.getStatus();
        activity.updateViews();
    }

    @Override
    public final void onStart(TaskEvent taskevent) {
    }
}
