package com.welvavan.request.profile;

import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The topics a user has published, newest first, page by page; each item is a TopicItem.
 */
public class UserTopicRequest extends PageRequest {

    private long userId;

    public UserTopicRequest() {
        super(ApiUrls.userPostListUrl, "posts");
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
        return new TopicItem(item);
    }
}
