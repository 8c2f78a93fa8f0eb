/*
 * Reads the forum's boards under "categories" like other list requests, then adds the featured
 * topic to the same list.
 */
package com.welvavan.http.bbs.category;

import com.welvavan.data.TableListParc;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.ListRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The forum page: its boards, and as extra data the featured "topic" when the answer has one.
 */
public class TopicCategoryRequest extends ListRequest {

    public TopicCategoryRequest() {
        super(ApiUrls.categoryListUrl, "categories");
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new TopicCategory(item);
    }

    @Override
    protected Object parse(JSONObject json) throws JSONException {
        // The cast holds because ListRequest.parse builds a TableListParc. Parse runs only on
        // status 1, and an answer without "topic" leaves the extra data unset.
        TableListParc list = (TableListParc) super.parse(json);
        JSONObject topic = json.optJSONObject("topic");
        if (topic != null)
            list.setExtData(new TopicItem(topic));
        return list;
    }
}
