/*
 * A PageRequest on the game topic list url, reading "topics" from the answer and turning each item
 * into a GameTopicInfo.
 */
package com.welvavan.request.game;

import com.welvavan.data.game.GameTopicInfo;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * The game topics (collections of games), page by page.
 */
public class TopicListRequest extends PageRequest {

    public TopicListRequest() {
        super(ApiUrls.gameTopicListUrl, "topics");
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new GameTopicInfo(item);
    }
}
