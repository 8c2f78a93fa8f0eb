package com.welvavan.request.profile;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Follows the given user, or unfollows one already followed. The data is whether the logged-in
 * user follows that user afterwards ("following").
 */
public class UserRequest extends BaseRequest {

    private long userId;

    public UserRequest() {
        super(ApiUrls.userFollowUrl, true);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("user_id", String.valueOf(userId));
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optBoolean("following");
    }
}
