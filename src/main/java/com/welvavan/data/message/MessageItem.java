package com.welvavan.data.message;

import org.json.JSONObject;

/**
 * One message of the message history: its text and when it was sent.
 */
public class MessageItem
{
    private String content;
    private long createTime;

    public MessageItem(JSONObject json)
    {
        content = json.optString("content");
        createTime = json.optLong("createTime");
    }

    public String getContent()
    {
        return content;
    }

    public long getCreateTime()
    {
        return createTime;
    }
}
