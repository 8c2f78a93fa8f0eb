/*
 * Sends the post id and the review action to the audit submit url, and gives back no data.
 */
package com.welvavan.request.audit;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the review of a pending topic: action 1 passes it, 2 denies it.
 */
public class AuditTopicSubmitter extends BaseRequest {

    private long postId;
    private int action;

    public AuditTopicSubmitter() {
        super(ApiUrls.auditPostSubmitUrl, true);
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Both values go as decimal strings exactly as set, so the action sent is whatever
        // setAction last received, or 0 if it was never called.
        params.put("post_id", String.valueOf(postId));
        params.put("action", String.valueOf(action));
    }

    @Override
    protected Object parse(JSONObject json) {
        // Success carries no data; the caller learns only that the request went through.
        return null;
    }
}
