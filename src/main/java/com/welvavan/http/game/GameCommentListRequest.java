/*
 * Builds the paged comment list of one game: PageRequest supplies the paging parameters, this
 * class adds app_id, and each entry of the reply's "comments" array becomes a GameCommentItem.
 */
package com.welvavan.http.game;

import com.welvavan.data.game.GameCommentItem;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * The comments on one game, page by page.
 */
public class GameCommentListRequest extends PageRequest {

    private long appId;

    public GameCommentListRequest() {
        super(ApiUrls.gameCommentListUrl, "comments");
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // The paging parameters from PageRequest go in first; app_id sits beside them.
        super.putParams(params);
        params.put("app_id", String.valueOf(appId));
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new GameCommentItem(item);
    }
}
