/*
 * Click listener that sends every click to CommentGameActivity.submitComment for the stored
 * activity, whatever view fired it.
 */
package com.welvavan.ui.game;

import android.view.View;

final class CommentGameClickListener implements View.OnClickListener {

    final CommentGameActivity activity;
    CommentGameClickListener(CommentGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentGameActivity.submitComment(activity);
    }
}
