/*
 * Lists a forum's subscribable boards by a GET that sends the forum id as fum_id and reads each
 * entry under "categories" as a TopicCategory.
 */
package com.welvavan.http.bbs.category;

import com.welvavan.data.category.TopicCategory;
import com.welvavan.http.ListRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The boards of one forum that can be subscribed.
 */
public class CategorySubscribeRequest extends ListRequest {

    private long fumId;

    public CategorySubscribeRequest() {
        super(ApiUrls.categorySubscribeListUrl, "categories");
    }

    public void setFumId(long fumId) {
        this.fumId = fumId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Without setFumId this sends "0", the field's default.
        params.put("fum_id", String.valueOf(fumId));
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new TopicCategory(item);
    }
}
