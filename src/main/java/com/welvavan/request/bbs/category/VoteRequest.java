package com.welvavan.request.bbs.category;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Gives the user's vote to a proposed board; a user votes once for each board.
 */
public class VoteRequest extends BaseRequest {

    private long catId;

    public VoteRequest() {
        super(ApiUrls.categoryVoteUrl, true);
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
        return null;
    }
}
