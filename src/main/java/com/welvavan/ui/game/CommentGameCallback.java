package com.welvavan.ui.game;

import com.welvavan.http.task.TaskEvent;
import com.welvavan.http.task.TaskListener;

final class CommentGameCallback implements TaskListener {

    final CommentGameActivity activity;

    CommentGameCallback(CommentGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStarted(TaskEvent event) {
    }

    @Override
    public void onTaskFailed(TaskEvent event) {
        activity.showSubmitFailed();
    }

    @Override
    public void onTaskCompleted(TaskEvent event) {
        // Only status 1 is success, and then the event data is read as a JSON string.
        if (event.getStatus() == 1) {
            String json = (String) event.getData();
            activity.showCreditsTaskDialog(json);
            // The submit button is re-enabled only on this path, after the dialog is shown.
            activity.submitButton.setEnabled(true);
        } else {
            activity.showSubmitFailed();
        }
    }
}
