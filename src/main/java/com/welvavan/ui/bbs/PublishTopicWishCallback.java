/*
 * Result listener for a wish submission task. Status 1 hands the returned string to the activity
 * and re-enables the send button; any other status, or a task error, goes to showSubmitFailed.
 */
package com.welvavan.ui.bbs;

import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;

final class PublishTopicWishCallback implements TaskListener {
    final PublishTopicWishActivity activity;

    PublishTopicWishCallback(PublishTopicWishActivity publishtopicwishactivity) {
        activity = publishtopicwishactivity;
    }

    @Override
    public final void onTaskError(TaskEvent taskevent) {
        activity.showSubmitFailed();
    }

    @Override
    public final void onTaskComplete(TaskEvent taskevent) {
        if (taskevent.getStatus() == 1) {
            // The payload is cast to String, so a status-1 event must carry string data.
            activity.handleSubmitResult((String) taskevent.getData());
            activity.sendButton.setEnabled(true);
            return;
        } else {
            activity.showSubmitFailed();
            return;
        }
    }

    @Override
    public final void onTaskStart(TaskEvent taskevent) {
    }
}
