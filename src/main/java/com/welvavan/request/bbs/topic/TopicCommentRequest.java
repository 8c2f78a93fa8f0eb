package com.welvavan.request.bbs.topic;

import android.text.TextUtils;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Comments on a topic, quoting one of its comments unless the comment id is 0, with the urls of
 * the uploaded pictures. The data is the answer's message.
 */
public class TopicCommentRequest extends BaseRequest {

    private long postId;
    private long commentId;
    private String text = "";
    private List<String> images;

    public TopicCommentRequest() {
        super(ApiUrls.commentCreateUrl, true);
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("post_id", String.valueOf(postId));
        params.put("comment_id", String.valueOf(commentId));
        params.put("text", text);
        params.put("images", images == null ? "" : TextUtils.join(",", images));
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optString("msg");
    }
}
