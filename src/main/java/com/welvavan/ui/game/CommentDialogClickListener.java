/*
 * Click listener that closes the given AlertDialog and, when built with finishActivity set to
 * true, also finishes the owning CommentGameActivity.
 */
package com.welvavan.ui.game;

import android.app.AlertDialog;
import android.view.View;

final class CommentDialogClickListener implements View.OnClickListener {
  final CommentGameActivity activity;
  final AlertDialog dialog;
  /**
   * Set at construction, this decides whether a click ends the activity as well as closing the
   * dialog.
   */
  final boolean finishActivity;

  CommentDialogClickListener(final CommentGameActivity aActivity, final AlertDialog aDialog, final boolean aFinishActivity) {
    this.activity = aActivity;
    this.dialog = aDialog;
    this.finishActivity = aFinishActivity;
  }

  @Override
  public final void onClick(View aView) {
    this.dialog.dismiss();
    if (this.finishActivity) this.activity.finish();
  }
}
