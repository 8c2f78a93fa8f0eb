/*
 * Adds a paged pull-to-refresh list to HTBaseActivity: bindList attaches an adapter and refresh,
 * load-more and item-click listeners. Results of request type 0 fill the shared items list.
 */
package com.welvavan.ui.base;

import android.widget.BaseAdapter;

import com.welvavan.AppNavigator;
import com.welvavan.data.TableList;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 表格框架
 */

public abstract class HTBaseTableActivity extends HTBaseActivity {
	// 分页
	public PullToRefreshListView listView;
	public ArrayList<Object> items = new ArrayList<Object>();
	protected BaseAdapter adapter;

	/**
	 * Must run after the page content is set, since the list is looked up by id in the current
	 * layout.
	 */
	protected final void bindList(int listId, BaseAdapter adapter) {
		this.adapter = adapter;
		this.listView = (PullToRefreshListView) findViewById(listId);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnRefreshListener(new TableRefreshListener(this));
		this.listView.setOnLoadListener(new TableLoadMoreListener(this));
		this.listView.setOnItemClickListener(new TableItemClickListener(this));
	}

	@Override
	public void onTaskStart(TaskEvent event) {

	}

	@Override
	public void onTaskError(TaskEvent event) {
		if (event.getRequestType() == 0) {
			AppNavigator.showErrorToast(this, "访问错误");
			if (listView != null) {
				listView.onRefreshComplete();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskComplete(TaskEvent event) {
		if (event.getRequestType() == 0) {
			TableList tables = (TableList) event.getData();
			if (tables != null) {
				boolean more = tables.getHasMore();
				// A pull from the start clears the items and ends the refresh; any other mode
				// appends, so a second page is added after the first.
				if (listView.getCurrentMode() == PullToRefreshListView.Mode.PULL_FROM_START) {
					items.clear();
					listView.onRefreshComplete();
				}
				// 处理更多
				listView.setHasMore(more);
				items.addAll(tables);
				this.adapter.notifyDataSetChanged();
			}
		}
	}

	public abstract void reload();

	public abstract void loadPage(int page);

	public abstract void loadMore();
}
