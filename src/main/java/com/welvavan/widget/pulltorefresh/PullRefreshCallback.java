package com.welvavan.widget.pulltorefresh;

/**
 * Told when the list is pulled down (or refreshed from code) to reload from its start.
 */
public interface PullRefreshCallback {
    void onRefresh();
}
