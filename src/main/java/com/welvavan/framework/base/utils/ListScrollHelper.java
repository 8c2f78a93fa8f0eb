package com.welvavan.framework.base.utils;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Scroll listener for paged lists: when a scroll comes to rest with the last row in view, it asks
 * its callback for the next page.
 */
public class ListScrollHelper implements AbsListView.OnScrollListener {

    public interface LoadDataCallback {
        void onLoadData();
    }

    private final ListView listView;
    private LoadDataCallback callback;

    public ListScrollHelper(ListView listView) {
        this.listView = listView;
    }

    public void setLoadDataCallback(LoadDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && callback != null
                && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
            callback.onLoadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
