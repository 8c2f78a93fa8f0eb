/*
 * Turns a complaint-menu choice into a complaint against the one comment given to the constructor,
 * using the activity's shared complaintRequest. Each of the four known choices sets type 3, the
 * comment's ID and a reason code, then executes the request. The loading message is shown before
 * the choice is examined, and the complaint menu is dismissed afterward whatever was picked.
 */
package com.welvavan.ui.bbs;

import com.welvavan.data.topic.CommentItem;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class CommentComplaintListener implements OnItemSelectListener {
    final CommentItem comment;
    final TopicDetailActivity activity;

    CommentComplaintListener(TopicDetailActivity topicdetailactivity, CommentItem commentitem) {
        activity = topicdetailactivity;
        comment = commentitem;
    }

    @Override
    public final void onItemSelected(DialogItem dialogitem) {
        activity.showLoading("\u6B63\u5728\u63D0\u4EA4\u4E3E\u62A5");
        UtilsMenu.COMPLAINT_VALUE complaint_value = (UtilsMenu.COMPLAINT_VALUE) dialogitem.getValue();
        // Reason codes run 201, 202, 203, 204 for AD, EROTIC, NULLED, INSULT. The request object
        // lives on the activity and is reused across complaints, so each case sets all three
        // fields before execute; that replaces whatever an earlier complaint left.
        switch (complaint_value) {
            case AD:
                activity.complaintRequest.setType(3L);
                activity.complaintRequest.setTargetId(comment.getCommentID());
                activity.complaintRequest.setReason(201L);
                activity.complaintRequest.execute();
                break;
            case EROTIC:
                activity.complaintRequest.setType(3L);
                activity.complaintRequest.setTargetId(comment.getCommentID());
                activity.complaintRequest.setReason(202L);
                activity.complaintRequest.execute();
                break;
            case NULLED:
                activity.complaintRequest.setType(3L);
                activity.complaintRequest.setTargetId(comment.getCommentID());
                activity.complaintRequest.setReason(203L);
                activity.complaintRequest.execute();
                break;
            case INSULT:
                activity.complaintRequest.setType(3L);
                activity.complaintRequest.setTargetId(comment.getCommentID());
                activity.complaintRequest.setReason(204L);
                activity.complaintRequest.execute();
                break;
            default:
                break;
        }
        // Runs after the switch, so the menu closes for every value, including ones with no case.
        activity.complaintMenu.dismiss();
    }
}
