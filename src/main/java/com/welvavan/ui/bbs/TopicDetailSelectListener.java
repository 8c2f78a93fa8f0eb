package com.welvavan.ui.bbs;

import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class TopicDetailSelectListener implements OnItemSelectListener {
    final TopicDetailActivity activity;

    TopicDetailSelectListener(TopicDetailActivity topicdetailactivity) {
        activity = topicdetailactivity;
    }

    @Override
    public final void onItemSelected(DialogItem dialogitem) {
        // The item value must be an Integer, or the cast throws.
        Integer integer = (Integer) dialogitem.getValue();
        // The target saved on the activity when the menu opened goes in with the picked value.
        activity.applySelection(integer, activity.selectionTarget);
        activity.menuDialog.dismiss();
    }
}
