/*
 * Task listener that routes a request's outcome back to CommentGameActivity. Errors, and
 * completions with a status other than 1, call onPatchaFailed; status 1 passes the string payload
 * to showPatcha.
 */
package com.welvavan.ui.game;

import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;

final class CommentGameCallback implements TaskListener {

    final CommentGameActivity activity;

    CommentGameCallback(CommentGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStart(TaskEvent event) {
    }

    @Override
    public void onTaskError(TaskEvent event) {
        CommentGameActivity.onPatchaFailed(activity);
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        if (event.getStatus() == 1) {
            String json = (String) event.getData();
            CommentGameActivity.showPatcha(activity, json);
            // The header's right button is enabled only after showPatcha has taken the payload, so
            // on failure it keeps whatever state it had.
            activity.headerRight.setEnabled(true);
        } else {
            CommentGameActivity.onPatchaFailed(activity);
        }
    }
}
