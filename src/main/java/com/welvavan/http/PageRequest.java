package com.welvavan.http;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list read page by page: it also sends "start" and "count", and keeps the answer's "start"
 * for the next execute, so repeated executes walk the pages; setStart("0") goes back to the first.
 */
public abstract class PageRequest extends ListRequest {

    private String start = "0";
    private int count = 20;

    protected PageRequest(String url, String listKey) {
        super(url, listKey);
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("start", start);
        params.put("count", String.valueOf(count));
    }

    @Override
    protected Object parse(JSONObject json) throws JSONException {
        start = json.optString("start", start);
        return super.parse(json);
    }
}
