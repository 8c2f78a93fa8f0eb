package com.welvavan.request.profile;

import com.welvavan.data.UserBaseInfo;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The users a user follows, or with followers set the users following that user, page by page;
 * each item is a UserBaseInfo.
 */
public class FollowListRequest extends PageRequest {

    private long userId;

    public FollowListRequest(boolean followers) {
        super(followers ? ApiUrls.userFollowerListUrl : ApiUrls.userFollowingListUrl, "users");
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("user_id", String.valueOf(userId));
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new UserBaseInfo(item);
    }
}
