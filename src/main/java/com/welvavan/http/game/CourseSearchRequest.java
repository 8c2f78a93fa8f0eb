package com.welvavan.http.game;

import com.welvavan.data.game.GameLinkInfo;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Searches the tutorial links, page by page. A new keyword starts again at the first page; before
 * any keyword is set the keyword is empty.
 */
public class CourseSearchRequest extends PageRequest {

    private String keyword = "";

    public CourseSearchRequest() {
        super(ApiUrls.courseSearchUrl, "links");
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        setStart("0");
    }

    @Override
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("keyword", keyword);
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new GameLinkInfo(item);
    }
}
