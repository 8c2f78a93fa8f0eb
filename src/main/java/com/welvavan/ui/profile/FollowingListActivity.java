/*
 * Same as the follower list, but builds FollowListRequest with false and picks the idol titles. A
 * tap casts the row at the index to UserBaseInfo and opens that user's profile.
 */
package com.welvavan.ui.profile;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.UserBaseInfo;
import com.welvavan.http.PageRequest;
import com.welvavan.request.profile.FollowListRequest;

/**
 * The users a user follows; a tap opens that user's profile.
 */
public class FollowingListActivity extends UserListActivity {

    @Override
    PageRequest createRequest(long userId) {
        FollowListRequest request = new FollowListRequest(false);
        request.setUserId(userId);
        return request;
    }

    @Override
    int titleId(boolean own) {
        return own ? R.string.my_idol : R.string.his_idol;
    }

    @Override
    public void loadPage(int index) {
        AppNavigator.openProfile(this, ((UserBaseInfo) items.get(index)).getUserID());
    }
}
