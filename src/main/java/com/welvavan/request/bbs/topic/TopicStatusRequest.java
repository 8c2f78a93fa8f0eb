package com.welvavan.request.bbs.topic;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * What the logged-in user may do with one topic. The answer's "state" holds flags:
 * STATE_LOCKED when the topic takes no more comments, STATE_MODERATOR when the user moderates
 * its board.
 */
public class TopicStatusRequest extends BaseRequest {

    public static final int STATE_LOCKED = 1;
    public static final int STATE_MODERATOR = 2;

    private long postId;
    private int status;

    public TopicStatusRequest() {
        super(ApiUrls.postStatusUrl, false);
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    /**
     * The flags of the last successful answer; 0 before one.
     */
    public int getStatus() {
        return status;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("post_id", String.valueOf(postId));
    }

    @Override
    protected Object parse(JSONObject json) {
        status = json.optInt("state");
        return status;
    }
}
