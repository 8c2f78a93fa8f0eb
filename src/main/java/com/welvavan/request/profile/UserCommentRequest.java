package com.welvavan.request.profile;

import com.welvavan.data.profile.UserComment;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The comments a user has written, newest first, page by page; each item is a UserComment, the
 * comment with the topic it is under.
 */
public class UserCommentRequest extends PageRequest {

    private long userId;

    public UserCommentRequest() {
        super(ApiUrls.userCommentListUrl, "comments");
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
        return new UserComment(item);
    }
}
