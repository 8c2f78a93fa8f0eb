/*
 * Sends both pull gestures on the comment list to the same place: a pull-down refresh and a
 * load-more pull each call loadData on the CommentLayout given at construction.
 */
package com.welvavan.ui.game;

import com.welvavan.widget.pulltorefresh.PullListener;

final class CommentRefreshListener implements PullListener{
    final CommentLayout layout;

    CommentRefreshListener(CommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onRefresh()
    {
        layout.loadData();
    }

    @Override
    public final void onLoadMore()
    {
        layout.loadData();
    }
}
