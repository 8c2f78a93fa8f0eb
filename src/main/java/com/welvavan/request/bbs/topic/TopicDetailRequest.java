package com.welvavan.request.bbs.topic;

import com.welvavan.data.TableListParc;
import com.welvavan.data.topic.CommentItem;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One topic and a page of its comments. The items are the comments (CommentItem); the extra
 * data is the topic itself (TopicItem, from "post").
 */
public class TopicDetailRequest extends PageRequest {

    private long postId;

    public TopicDetailRequest() {
        super(ApiUrls.postDetailUrl, "comments");
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("post_id", String.valueOf(postId));
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new CommentItem(item);
    }

    @Override
    protected Object parse(JSONObject json) throws JSONException {
        TableListParc list = (TableListParc) super.parse(json);
        list.setExtData(new TopicItem(json.getJSONObject("post")));
        return list;
    }
}
