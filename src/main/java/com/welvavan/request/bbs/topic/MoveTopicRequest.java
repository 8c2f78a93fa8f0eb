/*
 * Sends the post id and the target board's cat_id to the move url, and gives back no data.
 */
package com.welvavan.request.bbs.topic;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Moves a topic into another board.
 */
public class MoveTopicRequest extends BaseRequest {

    private long postId;
    private long catId;

    public MoveTopicRequest() {
        super(ApiUrls.postMoveUrl, true);
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Both ids go as decimal strings, and either one is 0 if its setter was never called.
        params.put("post_id", String.valueOf(postId));
        params.put("cat_id", String.valueOf(catId));
    }

    @Override
    protected Object parse(JSONObject json) {
        return null;
    }
}
