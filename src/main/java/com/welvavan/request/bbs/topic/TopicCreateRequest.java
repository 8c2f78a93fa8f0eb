package com.welvavan.request.bbs.topic;

import android.text.TextUtils;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Publishes a topic in a board with a tag, a title, its text and the urls of its uploaded
 * pictures; with a post id other than 0 it rewrites that topic instead. The data is the answer's
 * message.
 */
public class TopicCreateRequest extends BaseRequest {

    private long postId;
    private long catId;
    private long tagId;
    private String title = "";
    private String detail = "";
    private List<String> images;

    public TopicCreateRequest() {
        super(ApiUrls.postCreateUrl, true);
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("post_id", String.valueOf(postId));
        params.put("cat_id", String.valueOf(catId));
        params.put("tag_id", String.valueOf(tagId));
        params.put("title", title);
        params.put("detail", detail);
        params.put("images", images == null ? "" : TextUtils.join(",", images));
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optString("msg");
    }
}
