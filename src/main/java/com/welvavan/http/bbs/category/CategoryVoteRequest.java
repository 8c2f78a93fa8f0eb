/*
 * A GET with no fields beyond the session key; each entry under "categories" in a successful
 * answer becomes a TopicCategory.
 */
package com.welvavan.http.bbs.category;

import com.welvavan.data.category.TopicCategory;
import com.welvavan.http.ListRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * The proposed boards that users vote for.
 */
public class CategoryVoteRequest extends ListRequest {

    public CategoryVoteRequest() {
        super(ApiUrls.categoryVoteListUrl, "categories");
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new TopicCategory(item);
    }
}
