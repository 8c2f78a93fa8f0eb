/*
 * Fills UserListActivity's hooks for followers: a FollowListRequest built with true for the given
 * user id, a title chosen by whether the list is the viewer's own, and a row tap that opens that
 * user's profile.
 */
package com.welvavan.ui.profile;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.UserBaseInfo;
import com.welvavan.http.PageRequest;
import com.welvavan.request.profile.FollowListRequest;

/**
 * The users following a user; a tap opens that user's profile.
 */
public class FollowerListActivity extends UserListActivity {

    @Override
    PageRequest createRequest(long userId) {
        FollowListRequest request = new FollowListRequest(true);
        request.setUserId(userId);
        return request;
    }

    @Override
    int titleId(boolean own) {
        return own ? R.string.my_fans : R.string.his_fans;
    }

    @Override
    public void loadPage(int index) {
        AppNavigator.openProfile(this, ((UserBaseInfo) items.get(index)).getUserID());
    }
}
