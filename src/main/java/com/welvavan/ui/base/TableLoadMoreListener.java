/*
 * Forwards the pull list's load-more to loadMore and its refresh to reload on the table activity.
 */
package com.welvavan.ui.base;

import com.welvavan.widget.pulltorefresh.PullListener;

/**
 * 表格上拉：加载下一页；列表没有刷新监听时，刷新也经过这里重新加载
 */
class TableLoadMoreListener implements PullListener {
	private final HTBaseTableActivity activity;

	TableLoadMoreListener(HTBaseTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reload();
	}

	@Override
	public void onLoadMore() {
		activity.loadMore();
	}
}
