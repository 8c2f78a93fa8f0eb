/*
 * Click listener that ignores which view was clicked and always asks its CommentGameActivity to
 * run initPatchViews.
 */
package com.welvavan.ui.game;

import android.view.View;

final class CommentGameClickListener2 implements View.OnClickListener {
    final CommentGameActivity activity;

    CommentGameClickListener2(CommentGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.initPatchViews();
    }
}
