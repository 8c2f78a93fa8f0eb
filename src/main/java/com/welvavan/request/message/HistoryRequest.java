package com.welvavan.request.message;

import com.welvavan.data.message.MessageItem;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The logged-in user's message history of one kind (1: system messages), page by page. Each item
 * is a MessageItem of the answer's "messages".
 */
public class HistoryRequest extends PageRequest {

    private long id;

    public HistoryRequest() {
        super(ApiUrls.messageHistoryUrl, "messages");
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("id", String.valueOf(id));
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new MessageItem(item);
    }
}
