/*
 * Dispatches a choice from the topic detail's action menu. Most items call back into the activity:
 * the comment editor, the amount dialog, the complaint menu, or the move and edit screens. Unlock
 * runs its request directly, while lock and both removals go through a confirmation dialog first.
 * activity.selectedComment decides whether reply, copy and comment reports act on a comment; the
 * menu dialog is dismissed after every choice.
 */
package com.welvavan.ui.bbs;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.data.UserManager;
import com.welvavan.utils.ClipboardUtils;
import com.welvavan.utils.ShareUtils;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class TopicDetailMenuListener implements OnItemSelectListener {
    final TopicDetailActivity activity;

    TopicDetailMenuListener(TopicDetailActivity topicdetailactivity) {
        activity = topicdetailactivity;
    }

    @Override
    public final void onItemSelected(DialogItem dialogitem) {
        UtilsMenu.MENU_VALUE menu_value = (UtilsMenu.MENU_VALUE) dialogitem.getValue();
        switch (menu_value) {
            case COMMENT:
                activity.showCommentEditor(null);
                break;
            case SEND_HULU:
                // A guest is sent to login instead of getting the dialog.
                if (UserManager.getInstance().isLoggedIn()) {
                    activity.showSendHuluDialog();
                    break;
                }
                AppNavigator.openLoginDefault(activity);
                break;
            case SHAREWIXIN:
                // Sharing needs HTApplication.deviceUserId; when it is null, a toast is shown
                // instead. This case dismisses the menu itself, and the call after the switch
                // dismisses it again.
                if (HTApplication.deviceUserId != null) {
                    ShareUtils.shareTopicToWeixin(activity, activity.topic);
                } else {
                    AppNavigator.showToast(activity, "\u6682\u65F6\u65E0\u6CD5\u5206\u4EAB");
                }
                activity.menuDialog.dismiss();
                break;
            case MOVETOPIC:
                AppNavigator.openMoveTopic(activity, activity.topic);
                break;
            case UNLOCK_TOPIC:
                // Unlike lock, unlock has no confirmation step, and it targets topic.getPostID()
                // rather than activity.postId.
                activity.showLoading("\u8BF7\u6C42\u5904\u7406\u4E2D..");
                activity.unlockRequest.setId(activity.topic.getPostID());
                activity.unlockRequest.execute();
                break;
            case EDITTOPIC:
                AppNavigator.openModifyTopic(activity, activity.topic);
                break;
            case LOCK_TOPIC:
            case REMOVE_TOPIC:
            case REMOVE_COMMENT:
                // The value is passed on so the confirm dialog's listener can pick which request
                // to run.
                activity.confirmMenuAction(menu_value);
                break;
            case REPLY:
                activity.showCommentEditor(activity.selectedComment);
                break;
            case COPY_TEXT:
                // A selected comment takes priority; with none, the topic's own text is copied.
                if (activity.selectedComment != null) {
                    ClipboardUtils.copyText(activity.selectedComment.getDetail());
                    break;
                }
                ClipboardUtils.copyText(activity.topic.getDetail());
                break;
            case REPORT_TOPIC:
                activity.showComplaintMenu(activity.topic, null);
                break;
            case REPORT_COMMENT:
                activity.showComplaintMenu(activity.topic, activity.selectedComment);
                break;
            default:
                break;
        }
        activity.menuDialog.dismiss();
    }
}
