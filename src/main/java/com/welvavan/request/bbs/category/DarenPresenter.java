/*
 * A PageRequest for one board's daren list, read from "darens". The board's cat_id is sent along
 * with the paging parameters.
 */
package com.welvavan.request.bbs.category;

import com.welvavan.data.category.Daren;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The experts ranking of one board, page by page.
 */
public class DarenPresenter extends PageRequest {

    private long catId;

    public DarenPresenter() {
        super(ApiUrls.categoryDarenUrl, "darens");
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Calling super first keeps whatever parameters PageRequest adds; cat_id is then put
        // alongside them.
        super.putParams(params);
        params.put("cat_id", String.valueOf(catId));
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new Daren(item);
    }
}
