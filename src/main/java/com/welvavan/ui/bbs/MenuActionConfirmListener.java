/*
 * Confirm-button handler for the dialog shown before locking a topic, removing a topic or removing
 * a comment. It closes the dialog, shows the loading message and fires the matching request held
 * by the activity.
 */
package com.welvavan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.utils.UtilsMenu;

final class MenuActionConfirmListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final AlertDialog dialog;
    final UtilsMenu.MENU_VALUE menuValue;

    MenuActionConfirmListener(TopicDetailActivity topicdetailactivity, AlertDialog alertdialog, UtilsMenu.MENU_VALUE menu_value) {
        activity = topicdetailactivity;
        dialog = alertdialog;
        menuValue = menu_value;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed before the switch, so the dialog closes for any menu value, even one with no
        // case.
        dialog.dismiss();
        switch (menuValue) {
            case LOCK_TOPIC:
                activity.showLoading("\u8BF7\u6C42\u5904\u7406\u4E2D..");
                activity.lockRequest.setId(activity.postId);
                activity.lockRequest.execute();
                break;
            case REMOVE_TOPIC:
                activity.showLoading("\u8BF7\u6C42\u5904\u7406\u4E2D..");
                activity.removeTopicRequest.setId(activity.postId);
                activity.removeTopicRequest.execute();
                break;
            case REMOVE_COMMENT:
                activity.showLoading("\u8BF7\u6C42\u5904\u7406\u4E2D..");
                // Lock and topic removal target activity.postId, but comment removal reads
                // activity.selectedComment, which must be set before this dialog is confirmed.
                activity.removeCommentRequest.setId(activity.selectedComment.getCommentID());
                activity.removeCommentRequest.execute();
                break;
            default:
                break;
        }
    }
}
