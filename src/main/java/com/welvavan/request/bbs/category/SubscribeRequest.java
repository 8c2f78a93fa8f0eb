package com.welvavan.request.bbs.category;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Subscribes the user to a board, or drops the subscription when there is one. The data is the
 * subscription after the toggle (Boolean, from "subscribe").
 */
public class SubscribeRequest extends BaseRequest {

    private long catId;

    public SubscribeRequest() {
        super(ApiUrls.categorySubscribeUrl, true);
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("cat_id", String.valueOf(catId));
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optBoolean("subscribe");
    }
}
