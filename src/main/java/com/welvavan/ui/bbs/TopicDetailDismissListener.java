/*
 * Click handler that only dismisses the dialog given to it; the detail activity stays as it is.
 */
package com.welvavan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;

final class TopicDetailDismissListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final AlertDialog dialog;

    TopicDetailDismissListener(TopicDetailActivity topicdetailactivity, AlertDialog alertdialog) {
        activity = topicdetailactivity;
        dialog = alertdialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
