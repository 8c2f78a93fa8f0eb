/*
 * Reads one comment from server JSON: its id, its text from "text", its time, its author and, when
 * present, the quoted comment. After construction the object is only read through getters.
 */
package com.welvavan.data.topic;

import com.welvavan.data.UserBaseInfo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A comment under a forum topic, read with the keys of GameCommentItem.
 */
public class CommentItem implements Serializable
{
    private static final long serialVersionUID = 3208825366307433125L;

    private long commentID;
    private String detail;
    private long createTime;
    private UserBaseInfo userInfo;
    private RefCommentItem refComment;

    public CommentItem(JSONObject json)
    {
        commentID = json.optLong("commentID");
        detail = json.optString("text");
        createTime = json.optLong("createTime");
        userInfo = new UserBaseInfo(json.optJSONObject("user"));
        // A comment that quotes none has no "refComment".
        if (!json.isNull("refComment"))
        {
            // isNull is true both for a missing key and for a JSON null, so in either case
            // refComment stays null and getRefComment returns null.
            refComment = new RefCommentItem(json.optJSONObject("refComment"));
        }
    }

    public long getCommentID()
    {
        return commentID;
    }

    public String getDetail()
    {
        return detail;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public UserBaseInfo getUserInfo()
    {
        return userInfo;
    }

    public RefCommentItem getRefComment()
    {
        return refComment;
    }
}
