package com.welvavan.utils;

/**
 * A paged list's side of ListScrollListener: whether there is a next page, and the request for it.
 */
public interface LoadMoreCallback {

    /** Requests the next page; its arrival ends with ListScrollListener.onLoadComplete. */
    void loadMore();

    /** Whether a next page exists. */
    boolean hasMore();
}
