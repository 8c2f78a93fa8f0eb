/*
 * Sends a report as three numbers: type, target_id and reason. The answer's body is not read, so
 * the result carries no data.
 */
package com.welvavan.request.bbs.topic;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Reports a topic (type 2) or a comment (type 3) by its id, for a reason (201 ad, 202 erotic,
 * 203 nulled, 204 insult).
 */
public class ReportSubmitter extends BaseRequest {

    private long type;
    private long targetId;
    private long reason;

    public ReportSubmitter() {
        super(ApiUrls.complaintUrl, true);
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setReason(long reason) {
        this.reason = reason;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Each value is sent as given, as a decimal string. For example, type 2, targetId 55 and
        // reason 201 give type=2, target_id=55 and reason=201.
        params.put("type", String.valueOf(type));
        params.put("target_id", String.valueOf(targetId));
        params.put("reason", String.valueOf(reason));
    }

    @Override
    protected Object parse(JSONObject json) {
        return null;
    }
}
