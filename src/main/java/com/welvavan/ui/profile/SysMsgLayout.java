/*
 * Shows a system message list as one page of a tabbed pager, filled from history requests that
 * report back to this view. Pull from the start reloads and replaces the list, while loading from
 * the end appends; both go through onTaskComplete, which checks the list's current mode. A
 * successful load also updates this page's tab title at pageIndex, and loadCount lets
 * refreshIfEmpty skip a reload once anything has arrived.
 */
package com.welvavan.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.R;
import com.welvavan.data.TableList;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.request.message.HistoryRequest;
import com.welvavan.service.NotifyService;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.adapter.message.MessageAdapter;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView.Mode;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class SysMsgLayout extends LinearLayout implements TaskListener {
	/**
	 * Backing list shared with the adapter; it is edited in place and the adapter is then
	 * notified.
	 */
	private ArrayList<Object> messages = new ArrayList<Object>();
	private MessageAdapter messageAdapter;
	private PullToRefreshListView listView;
	private final int initialPage = 1;

	HistoryRequest historyRequest;
	private PagerSlidingTabStrip tabStrip;
	private String tabTitle;
	private int pageIndex = 1;
	private int loadCount = 0;
	private boolean hasLoaded = false;

	// Reloads from the first entry and clears the unread message counts
	void refreshMessages() {
		// Offset 0 and count 20 fetch the first page; the response replaces the list only while
		// the view is in pull-from-start mode.
		historyRequest.setStart("0");
		historyRequest.setCount(20);
		historyRequest.execute();
		// These three steps run as soon as the request is sent, not after it succeeds.
		HTApplication.setMsgCounts((MsgCounts)null);
		NotifyService.getInstance().clearNotification();
		ReceiverRegistry.sendClearMsg();
	}

	public SysMsgLayout(Context context, PagerSlidingTabStrip tabStrip, String tabTitle, boolean load) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.activity_message_history, this);

		this.tabStrip = tabStrip;
		this.tabTitle = tabTitle;

		listView = (PullToRefreshListView)findViewById(R.id.listViewData);
		messageAdapter = new MessageAdapter(getContext(), messages);
		listView.setAdapter(messageAdapter);
		// BOTH enables pull-to-refresh at the top and load-more at the bottom.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new MessageRefreshListener(this));
		listView.setOnLoadListener(new MessageLoadListener(this));
		listView.setOnItemClickListener(null);

		historyRequest = new HistoryRequest();
		historyRequest.setId(1L);
		historyRequest.setListener(this);
		// When load is false the first fetch is left to refresh or refreshIfEmpty.
		if (load) {
			listView.refresh();
		}
	}

	/**
	 * Sends the request with whatever start and count were last set on it.
	 */
	public final void requestMessages() {
		historyRequest.execute();
	}

	public final void refresh() {
		listView.refresh();
	}

	@Override
	public final void onTaskStart(TaskEvent event) {
	}

	@Override
	public final void onTaskError(TaskEvent event) {
		AppNavigator.showErrorToast(getContext(), "访问错误");
		if (listView != null)
			listView.onRefreshComplete();
	}

	@Override
	public final void onTaskComplete(TaskEvent event) {
		if (event.getErrorCode() == 0) {
			TableList messageList = (TableList)event.getData();

			// Pull-from-start means a refresh, so old messages are dropped before the new page is
			// added; other modes append.
			if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
				messages.clear();
				listView.onRefreshComplete();
			}

			boolean hasMore = messageList.getHasMore();
			// Tells the list whether load-more may fetch another page.
			listView.setHasMore(hasMore);
			messages.addAll(messageList);
			messageAdapter.notifyDataSetChanged();

			// Counts successful loads; refreshIfEmpty treats zero as nothing loaded yet.
			loadCount++;
			if (loadCount > 0) {
				tabStrip.updateTab(pageIndex, tabTitle);
			}
		}
		else {
			if (listView != null)
				listView.onRefreshComplete();

			// Turns the error code and server message into the text shown to the user.
			AppNavigator.showErrorToast(getContext(), ErrorMessageUtil.getErrorMessage(event.getErrorCode(),
					event.getErrorMessage()));
		}

	}

	public final void refreshIfEmpty(boolean selected) {
		hasLoaded = true;
		// Reloads only when no successful load has happened yet, so revisiting a loaded page keeps
		// its list.
		if (loadCount <= 0) {
			listView.refresh();
		}
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
