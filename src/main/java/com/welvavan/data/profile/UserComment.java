package com.welvavan.data.profile;

import com.welvavan.data.topic.CommentItem;
import com.welvavan.data.topic.TopicItem;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One of a user's comments with the topic it was written under: the comment's keys, and the
 * topic under "post".
 */
public class UserComment implements Serializable
{
    private static final long serialVersionUID = 6203948154721843101L;

    private CommentItem comment;
    private TopicItem topic;

    public UserComment(JSONObject json)
    {
        comment = new CommentItem(json);
        topic = new TopicItem(json.optJSONObject("post"));
    }

    public CommentItem getComment()
    {
        return comment;
    }

    public TopicItem getTopic()
    {
        return topic;
    }
}
