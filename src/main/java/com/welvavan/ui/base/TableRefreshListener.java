/*
 * Forwards a pull-down to reload on the table activity it was built for.
 */
package com.welvavan.ui.base;

import com.welvavan.widget.pulltorefresh.PullRefreshCallback;

/**
 * 表格下拉刷新：重新加载第一页
 */
class TableRefreshListener implements PullRefreshCallback {
	private final HTBaseTableActivity activity;

	TableRefreshListener(HTBaseTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reload();
	}
}
