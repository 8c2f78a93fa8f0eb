/*
 * Fetches one user's space: setUserId picks the user, putParams sends it as user_id, and parse
 * wraps the "user" object of the answer in a ProfileInfo.
 */
package com.welvavan.request.profile;

import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * A user's space: the ProfileInfo under "user".
 */
public class ProfileRequest extends BaseRequest {

    private long userId;

    public ProfileRequest() {
        super(ApiUrls.userInfoUrl, false);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // A userId that was never set goes out as "0".
        params.put("user_id", String.valueOf(userId));
    }

    @Override
    protected Object parse(JSONObject json) {
        return new ProfileInfo(json.optJSONObject("user"));
    }
}
