/*
 * Applies a filter chosen from the topic list's filter menu. It stores the option, updates the
 * filter label, closes the menu and reloads the list with the new filter.
 */
package com.welvavan.ui.bbs;

import android.view.View;
import android.widget.TextView;

import com.welvavan.resources.ViewIds;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.dialog.OnItemSelectListener;

final class TopicListFilterListener implements OnItemSelectListener {
    final TopicListActivity activity;

    TopicListFilterListener(TopicListActivity topiclistactivity) {
        activity = topiclistactivity;
    }

    @Override
    public final void onItemSelected(DialogItem dialogitem) {
        activity.filterOption = (UtilsMenu.MENU_TOPIC_LIST)dialogitem.getValue();
        TextView textview = (TextView)activity.findViewById(ViewIds.tv_filter);
        textview.setText(dialogitem.getText());
        // The label is hidden only for FILTER_ACTIVE_TIME; other filters show their name.
        if (activity.filterOption != UtilsMenu.MENU_TOPIC_LIST.FILTER_ACTIVE_TIME)
            textview.setVisibility(View.VISIBLE);
        else
            textview.setVisibility(View.GONE);
        activity.filterMenu.dismiss();
        // The request carries the enum ordinal, so the first MENU_TOPIC_LIST constant sends 0;
        // reordering the constants changes what is sent.
        activity.topicListRequest.setFilterType(activity.filterOption.ordinal());
        // Refresh comes after the request is updated, so the reload uses the new filter.
        activity.listView.refresh();
    }
}
