package com.welvavan.request.bbs.topic;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * A moderator's action on one topic or comment, named by the url: lock, unlock or remove a
 * topic (post_id), remove a comment (comment_id).
 */
public class TopicActionRequest extends BaseRequest {

    private final String idKey;
    private long id;

    public TopicActionRequest(String url) {
        super(url, true);
        idKey = url.equals(ApiUrls.commentRemoveUrl) ? "comment_id" : "post_id";
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put(idKey, String.valueOf(id));
    }

    @Override
    protected Object parse(JSONObject json) {
        return null;
    }
}
