package com.welvavan.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Scroll listener of a paged list. When the last row comes into view, no page is loading and the
 * callback has more, it shows a loading footer and asks the callback for the next page; the next
 * request waits until onLoadComplete.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

    private final ListView listView;
    private final View footer;
    private LoadMoreCallback callback;
    private boolean loading;

    public ListScrollListener(ListView listView) {
        this.listView = listView;
        TextView text = new TextView(listView.getContext());
        text.setText("正在加载...");
        text.setPadding(0, 20, 0, 20);
        text.setGravity(Gravity.CENTER);
        footer = text;
    }

    public void setLoadMoreCallback(LoadMoreCallback callback) {
        this.callback = callback;
    }

    /** Ends the current load: hides the footer and lets the next scroll to the end load again. */
    public void onLoadComplete() {
        if (loading) {
            loading = false;
            listView.removeFooterView(footer);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loading || callback == null || totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        if (callback.hasMore()) {
            loading = true;
            listView.addFooterView(footer, null, false);
            callback.loadMore();
        }
    }
}
