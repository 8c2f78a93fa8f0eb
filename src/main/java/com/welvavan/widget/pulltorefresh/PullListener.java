package com.welvavan.widget.pulltorefresh;

/**
 * Told at both ends of the list: a pull at the top reloads it, reaching the bottom while more is
 * to come fetches the next page.
 */
public interface PullListener {
    void onRefresh();

    void onLoadMore();
}
