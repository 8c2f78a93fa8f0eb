/*
 * Asks the category detail url for one board by its cat_id. It builds the result from the
 * "category" object of the answer.
 */
package com.welvavan.request.bbs.category;

import com.welvavan.data.category.TopicCategory;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * A board's details, moderators and rules: the TopicCategory under "category".
 */
public class CategoryDetailPresenter extends BaseRequest {

    private long catId;

    public CategoryDetailPresenter() {
        super(ApiUrls.categoryDetailUrl, false);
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
        // If "category" is missing or is not an object, optJSONObject gives null, and that null is
        // what TopicCategory receives.
        return new TopicCategory(json.optJSONObject("category"));
    }
}
