/*
 * Fetches the logged-in user's unread message counts and wraps the reply in a MsgCounts.
 */
package com.welvavan.task.message;

import com.welvavan.data.message.MsgCounts;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * The logged-in user's unread message counts (MsgCounts).
 */
public class MsgCountTask extends BaseRequest {

    public MsgCountTask() {
        super(ApiUrls.messageCountUrl, false);
    }

    @Override
    protected Object parse(JSONObject json) {
        // The whole reply object is handed to MsgCounts.
        return new MsgCounts(json);
    }
}
