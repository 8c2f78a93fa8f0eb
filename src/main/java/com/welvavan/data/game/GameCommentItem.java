/*
 * Parses one comment from JSON: its id, text, creation time and, when present, the posting user
 * and a referenced comment. The nested objects stay null unless their keys hold non-null values,
 * so callers of getUserInfo and getRefComment must handle null. Instances move by Java
 * serialization, which also carries the nested UserBaseInfo and RefCommentItem.
 */
package com.welvavan.data.game;

import com.welvavan.data.UserBaseInfo;
import com.welvavan.data.topic.RefCommentItem;

import java.io.Serializable;

import org.json.JSONObject;

public class GameCommentItem implements Serializable
{
    private static final long serialVersionUID = 8393984026811950140L;

    private long commentID;
    private String detail;
    private long createTime;
    private UserBaseInfo userInfo = null;
    private RefCommentItem refComment = null;

    public GameCommentItem(JSONObject json)
    {
        if (json != null)
        {
            commentID = json.optLong("commentID");
            // The comment body is read from the "text" key.
            detail = json.optString("text");
            createTime = json.optLong("createTime");

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // leaves userInfo null.
            if (!json.isNull("user"))
            {
                userInfo = new UserBaseInfo(json.optJSONObject("user"));
            }
            if (!json.isNull("refComment"))
            {
            	refComment = new RefCommentItem(json.optJSONObject("refComment"));
            }
        }
    }

    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public UserBaseInfo getUserInfo()
    {
        return userInfo;
    }

    public void setUserInfo(UserBaseInfo userInfo)
    {
        this.userInfo = userInfo;
    }

    public long getCommentID()
    {
        return commentID;
    }

    public void setCommentID(long commentID)
    {
        this.commentID = commentID;
    }
    
    public RefCommentItem getRefComment()
    {
        return refComment;
    }
}
