/*
 * Turns a complaint-menu choice into a complaint against the topic given to the constructor, using
 * the activity's shared complaintRequest. It mirrors the comment version except that it sends type
 * 2 and the topic's post ID. The loading message shows first, and the complaint menu is dismissed
 * after any choice.
 */
package com.welvavan.ui.bbs;

import com.welvavan.data.topic.TopicItem;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class TopicComplaintListener implements OnItemSelectListener {
    final TopicItem topic;
    final TopicDetailActivity activity;

    TopicComplaintListener(TopicDetailActivity topicdetailactivity, TopicItem topicitem) {
        activity = topicdetailactivity;
        topic = topicitem;
    }

    @Override
    public final void onItemSelected(DialogItem dialogitem) {
        activity.showLoading("\u6B63\u5728\u63D0\u4EA4\u4E3E\u62A5");
        UtilsMenu.COMPLAINT_VALUE complaint_value = (UtilsMenu.COMPLAINT_VALUE) dialogitem.getValue();
        // Reason codes run 201 to 204 for AD, EROTIC, NULLED, INSULT. Every case sets type, target
        // and reason before execute, because the request object is shared with comment complaints
        // and still holds their values.
        switch (complaint_value) {
            case AD:
                activity.complaintRequest.setType(2L);
                activity.complaintRequest.setTargetId(topic.getPostID());
                activity.complaintRequest.setReason(201L);
                activity.complaintRequest.execute();
                break;
            case EROTIC:
                activity.complaintRequest.setType(2L);
                activity.complaintRequest.setTargetId(topic.getPostID());
                activity.complaintRequest.setReason(202L);
                activity.complaintRequest.execute();
                break;
            case NULLED:
                activity.complaintRequest.setType(2L);
                activity.complaintRequest.setTargetId(topic.getPostID());
                activity.complaintRequest.setReason(203L);
                activity.complaintRequest.execute();
                break;
            case INSULT:
                activity.complaintRequest.setType(2L);
                activity.complaintRequest.setTargetId(topic.getPostID());
                activity.complaintRequest.setReason(204L);
                activity.complaintRequest.execute();
                break;
            default:
                break;
        }
        // Runs after the switch, so the menu closes even for an unmatched value.
        activity.complaintMenu.dismiss();
    }
}
