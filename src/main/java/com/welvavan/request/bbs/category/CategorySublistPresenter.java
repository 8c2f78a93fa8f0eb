/*
 * A ListRequest for the sub-boards of the board set by setCatId. It reads "categories" from the
 * answer and turns each item into a TopicCategory.
 */
package com.welvavan.request.bbs.category;

import com.welvavan.data.category.TopicCategory;
import com.welvavan.http.ListRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The sub-boards of one board.
 */
public class CategorySublistPresenter extends ListRequest {

    private long catId;

    public CategorySublistPresenter() {
        super(ApiUrls.categorySublistUrl, "categories");
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // catId stays 0 until setCatId is called, and is sent as a decimal string.
        params.put("cat_id", String.valueOf(catId));
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new TopicCategory(item);
    }
}
