package com.welvavan.request.profile;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Asks whether the logged-in user follows the given user.
 */
public class FollowRequest extends BaseRequest {

    private long userId;
    private boolean following;

    public FollowRequest() {
        super(ApiUrls.userFollowCheckUrl, false);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The answer of the last successful request; false before one.
     */
    public boolean isFollowing() {
        return following;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("user_id", String.valueOf(userId));
    }

    @Override
    protected Object parse(JSONObject json) {
        following = json.optBoolean("following");
        return following;
    }
}
