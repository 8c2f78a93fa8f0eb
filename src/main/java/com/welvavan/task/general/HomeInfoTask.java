package com.welvavan.task.general;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * Start-up information for the home screen: the time of the forum's latest post
 * ("currenttime"), the data as a Long, which lights the forum tab's tip.
 */
public class HomeInfoTask extends BaseRequest {

    public HomeInfoTask() {
        super(ApiUrls.homeInfoUrl, false);
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optLong("currenttime");
    }
}
