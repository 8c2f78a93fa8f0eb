package com.welvavan.request.audit;

import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the next topic waiting for review after the given post (0 for the first). The data is
 * the TopicItem under "post", or null when nothing is left to review.
 */
public class AuditTopicLoader extends BaseRequest {

    private long postId;

    public AuditTopicLoader() {
        super(ApiUrls.auditPostUrl, false);
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("post_id", String.valueOf(postId));
    }

    @Override
    protected Object parse(JSONObject json) {
        JSONObject post = json.optJSONObject("post");
        return post == null ? null : new TopicItem(post);
    }
}
