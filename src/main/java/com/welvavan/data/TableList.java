package com.welvavan.data;

import java.util.ArrayList;

/**
 * One page of a list answer: the items themselves, and whether the server has more after them.
 */
public class TableList extends ArrayList<Object>
{
    private static final long serialVersionUID = 6036428461529702343L;

    private boolean hasMore;

    public boolean getHasMore()
    {
        return hasMore;
    }

    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }
}
