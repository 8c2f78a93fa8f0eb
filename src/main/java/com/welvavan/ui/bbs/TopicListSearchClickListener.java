/*
 * Gates the search screen for a topic category. Guests go to login; users whose level is below the
 * category's getIsSearch value get a toast naming that level; everyone else opens search.
 */
package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.UserManager;

final class TopicListSearchClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListSearchClickListener(TopicListActivity topiclistactivity) {
        activity = topiclistactivity;
    }

    @Override
    public final void onClick(View view) {
        if (!UserManager.getInstance().isLoggedIn())
            AppNavigator.openLoginDefault(activity);
        else
        if (UserManager.getInstance().getLevel() < activity.category.getIsSearch()) {
            String s = (new StringBuilder()).append("\u62B1\u6B49\uFF01\u76EE\u524D\u641C\u7D22\u53EA\u5BF9").append(activity.category.getIsSearch()).append("\u7EA7\u4EE5\u4E0A\u7684\u846B\u82A6\u5A03\u5F00\u653E\u3002").toString();
            AppNavigator.showToast(activity, s);
        } else {
            AppNavigator.openTopicSearch(activity, activity.category);
        }
    }
}
