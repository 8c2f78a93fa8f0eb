package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;

final class TopicListCategoryListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListCategoryListener(TopicListActivity topiclistactivity) {
        activity = topiclistactivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the topic editor for the current category, passing the category's tags
        // (categoryOptions) along.
        AppNavigator.openPublishTopic(activity, activity.category.getCategoryID(), activity.categoryOptions);
    }
}
