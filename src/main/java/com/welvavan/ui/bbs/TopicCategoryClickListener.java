/*
 * Click handler on the topic detail title that opens the topic list for the topic's category,
 * starting it from the title view's context.
 */
package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.topic.TopicItem;

final class TopicCategoryClickListener implements View.OnClickListener {
    final TopicDetailTitle titleView;
    final TopicItem topic;

    TopicCategoryClickListener(TopicDetailTitle topicdetailtitle, TopicItem topicitem) {
        titleView = topicdetailtitle;
        topic = topicitem;
    }

    @Override
    public final void onClick(View view) {
        AppNavigator.openTopicList(titleView.getContext(), topic.getCategory());
    }
}
