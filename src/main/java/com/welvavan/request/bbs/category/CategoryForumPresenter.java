/*
 * A ListRequest on the forum list url, reading its items from "forums" and turning each one into a
 * CategoryForum.
 */
package com.welvavan.request.bbs.category;

import com.welvavan.data.category.CategoryForum;
import com.welvavan.http.ListRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * The forums whose boards can be added.
 */
public class CategoryForumPresenter extends ListRequest {

    public CategoryForumPresenter() {
        super(ApiUrls.categoryForumListUrl, "forums");
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new CategoryForum(item);
    }
}
