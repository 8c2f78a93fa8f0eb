package com.welvavan.data.message;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The unread message count that the badges and the message notification show.
 */
public class MsgCounts implements Serializable
{
    private static final long serialVersionUID = 4403157920417823560L;

    private long all;

    public MsgCounts(JSONObject json)
    {
        all = json.optLong("all");
    }

    public long getAll()
    {
        return all;
    }
}
