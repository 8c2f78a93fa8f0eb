package com.welvavan.request.bbs.topic;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Rewards the writer of a topic with hulu (credits) taken from the user, with a reason. The data
 * is the answer's message.
 */
public class SendHuluRequest extends BaseRequest {

    private long postId;
    private String count;
    private String reason;

    public SendHuluRequest() {
        super(ApiUrls.creditSendUrl, true);
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("post_id", String.valueOf(postId));
        params.put("count", count);
        params.put("reason", reason);
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optString("msg");
    }
}
