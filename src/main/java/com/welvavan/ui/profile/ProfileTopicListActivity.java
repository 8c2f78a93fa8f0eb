/*
 * Supplies UserListActivity with one user's published topics: a UserTopicRequest bound to the user
 * id fills the shared list, and the title differs when the topics are the user's own.
 */
package com.welvavan.ui.profile;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.PageRequest;
import com.welvavan.request.profile.UserTopicRequest;

/**
 * The topics a user has published; a tap opens the topic.
 */
public class ProfileTopicListActivity extends UserListActivity {

    @Override
    PageRequest createRequest(long userId) {
        UserTopicRequest request = new UserTopicRequest();
        request.setUserId(userId);
        return request;
    }

    @Override
    int titleId(boolean own) {
        return own ? R.string.my_topics : R.string.his_topics;
    }

    @Override
    public void loadPage(int index) {
        // index is a position in items, and the entry there is cast to TopicItem before it is
        // opened.
        AppNavigator.openTopicDetail(this, (TopicItem) items.get(index));
    }
}
