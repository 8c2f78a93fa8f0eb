/*
 * A PageRequest that searches one board for a keyword. It reads "posts" from the answer and turns
 * each item into a TopicItem.
 */
package com.welvavan.request.bbs.topic;

import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The topics of one board whose title or text holds the keyword, page by page.
 */
public class TopicSearchRequest extends PageRequest {

    private long catId;
    /**
     * Starts as an empty string, so the keyword parameter holds a string even if setKeyword is
     * never called.
     */
    private String keyword = "";

    public TopicSearchRequest() {
        super(ApiUrls.postSearchUrl, "posts");
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // The paging parameters come first from PageRequest, then cat_id and keyword are added.
        super.putParams(params);
        params.put("cat_id", String.valueOf(catId));
        params.put("keyword", keyword);
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new TopicItem(item);
    }
}
