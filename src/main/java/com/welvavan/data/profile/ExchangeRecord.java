package com.welvavan.data.profile;

import java.io.Serializable;

/**
 * One of the user's exchanges: the gift taken, what it cost, its state and when it was made.
 * Filled by JsonParser from the record list, so the fields carry the keys' names.
 */
public class ExchangeRecord implements Serializable
{
    private static final long serialVersionUID = 5540921357338204012L;

    public long id;
    public String name;
    public long credits;
    public int status;
    public long createTime;
}
