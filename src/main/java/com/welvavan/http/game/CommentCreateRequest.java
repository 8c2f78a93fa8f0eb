package com.welvavan.http.game;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Posts a comment on a game, or a reply to one of its comments, with the captcha the user typed.
 * The data of a success is the server's "msg" for the user; code 201 asks for a dialog.
 */
public class CommentCreateRequest extends BaseRequest {

    private long appId;
    private long commentId;
    private String detail;
    private String patcha;

    public CommentCreateRequest() {
        super(ApiUrls.gameCommentCreateUrl, true);
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    /**
     * The comment replied to; 0 for a new comment.
     */
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPatcha(String patcha) {
        this.patcha = patcha;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("app_id", String.valueOf(appId));
        params.put("comment_id", String.valueOf(commentId));
        params.put("detail", detail);
        params.put("patcha", patcha);
    }

    @Override
    protected Object parse(JSONObject json) {
        return json.optString("msg");
    }
}
