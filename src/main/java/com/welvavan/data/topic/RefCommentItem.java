package com.welvavan.data.topic;

import com.welvavan.data.UserBaseInfo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The comment that a reply quotes: its id, text and author.
 */
public class RefCommentItem implements Serializable
{
    private static final long serialVersionUID = -6630420143316101543L;

    private long commentID;
    private String detail;
    private UserBaseInfo userInfo;

    public RefCommentItem(JSONObject json)
    {
        commentID = json.optLong("commentID");
        // As in GameCommentItem, the text comes from the "text" key.
        detail = json.optString("text");
        userInfo = new UserBaseInfo(json.optJSONObject("user"));
    }

    public long getCommentID()
    {
        return commentID;
    }

    public String getDetail()
    {
        return detail;
    }

    public UserBaseInfo getUserInfo()
    {
        return userInfo;
    }
}
