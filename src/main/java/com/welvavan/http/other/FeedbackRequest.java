/*
 * Sends the feedback form: the setters fill type and content, putParams copies them into the
 * request parameters, and parse returns null because callers read nothing from the reply.
 */
package com.welvavan.http.other;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Posts the user's feedback: its type (1 bug, 2 suggestion) and text. The answer carries no data.
 */
public class FeedbackRequest extends BaseRequest {

    private int type;
    private String content;

    public FeedbackRequest() {
        super(ApiUrls.feedbackUrl, true);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // type goes as decimal text, so an unset type is sent as "0".
        params.put("type", String.valueOf(type));
        params.put("content", content);
    }

    @Override
    protected Object parse(JSONObject json) {
        return null;
    }
}
