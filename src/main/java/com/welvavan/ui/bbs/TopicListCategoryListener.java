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
        // Opens the category page for the current category, passing the activity's categoryOptions
        // along.
        AppNavigator.startCategoryPage(activity, activity.category.getCategoryID(), activity.categoryOptions);
    }
}
