/*
 * Holds a list row and its topic, and on a click opens that topic's detail screen from the row's
 * context.
 */
package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.topic.TopicItem;

/**
 * Opens the topic of a BbsTitle row.
 */
final class TopicItemClickListener implements View.OnClickListener
{
    /**
     * Used only for its context.
     */
    final BbsTitle titleView;
    final TopicItem topic;

    TopicItemClickListener(BbsTitle bbstitle, TopicItem topicitem)
    {
        titleView = bbstitle;
        topic = topicitem;
    }

    @Override
    public final void onClick(View view)
    {
        AppNavigator.openTopicDetail(titleView.getContext(), topic);
    }
}
