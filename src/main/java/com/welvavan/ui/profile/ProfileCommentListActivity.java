/*
 * Gives UserListActivity a comment request bound to the user id, the title for one's own or
 * another user's list, and the action for a chosen row.
 */
package com.welvavan.ui.profile;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.profile.UserComment;
import com.welvavan.http.PageRequest;
import com.welvavan.request.profile.UserCommentRequest;

/**
 * The comments a user has written; a tap opens the topic the comment is under.
 */
public class ProfileCommentListActivity extends UserListActivity {

    @Override
    PageRequest createRequest(long userId) {
        UserCommentRequest request = new UserCommentRequest();
        request.setUserId(userId);
        return request;
    }

    @Override
    int titleId(boolean own) {
        return own ? R.string.my_comments : R.string.his_comments;
    }

    @Override
    public void loadPage(int index) {
        // items holds the loaded rows, read here as UserComment; index is the chosen position in
        // that list.
        AppNavigator.openTopicDetail(this, ((UserComment) items.get(index)).getTopic());
    }
}
