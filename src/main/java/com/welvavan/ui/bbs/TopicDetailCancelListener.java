/*
 * Click handler that only dismisses the dialog it was built with, leaving the detail activity
 * open.
 */
package com.welvavan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;

final class TopicDetailCancelListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final AlertDialog dialog;

    TopicDetailCancelListener(TopicDetailActivity topicdetailactivity, AlertDialog alertdialog) {
        activity = topicdetailactivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
