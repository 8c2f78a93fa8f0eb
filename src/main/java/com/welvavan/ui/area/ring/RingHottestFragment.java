/*
 * The hottest-rings page, with pull-to-refresh and scroll-driven loading of more items. onCreate
 * registers three handlers with EventNotifyCenter, each constructed with this fragment.
 * onCreateView builds the list with its adapter, refresh listener and scroll listener, hides the
 * loading and ready-to-download views, and registers this fragment as the adapter's listener. It
 * then restores bellData from saved state, requests the list from ringHotListUrl with arguments 0
 * and 20, and shows the loading view. onResume redraws the adapter, and onSaveInstanceState writes
 * bellData back under "BELL_DATA".
 */
package com.welvavan.ui.area.ring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.ring.RingBellData;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.ListScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 最热铃声列表
 */
public class RingHottestFragment extends PagerFragment implements RingAdapterListener {
	
	PullToRefreshListView listView;
	View loadView;
	RingListItemAdapter adapter;
	private View downloadReadyView;  //准备下载界面
	private List<RingInfo> ringList = new ArrayList<RingInfo>();
	ListScrollListener scrollListener;
	
	/**
	 * Read from and written to saved state under "BELL_DATA"; it is null when nothing was saved.
	 */
	RingBellData bellData;

	public static RingHottestFragment newInstance() {
		return new RingHottestFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventNotifyCenter.add(GameListEvent.class, ringHandler);
		EventNotifyCenter.add(DbRecordEvent.class, dbHandler);
		EventNotifyCenter.add(ControllerBase.class, accountHandler);
	}

	@Override
	public void onResume() {
		super.onResume();
		// adapter is null until the first onCreateView, so a resume before that skips the refresh.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventNotifyCenter.remove(ringHandler);
		EventNotifyCenter.remove(dbHandler);
		EventNotifyCenter.remove(accountHandler);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	private CallbackHandler ringHandler 	= new HottestRingHandler(this);
	private CallbackHandler dbHandler 		= new HottestDownloadHandler(this);
	private CallbackHandler accountHandler = new RingHottestHandler(this);

	@Override
	@SuppressWarnings("deprecation")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(LayoutIds.include_ring_list, container, false);

		listView = (PullToRefreshListView) view
				.findViewById(ViewIds.ring_listview);
		adapter = new RingListItemAdapter(getActivity());
		listView.setOnRefreshListener(new HottestRefreshListener(this));
		listView.setAdapter(adapter);
		// The scroll listener watches the inner ListView from getRefreshableView and triggers
		// load-more through the callback set next.
		scrollListener = new ListScrollListener(listView.getRefreshableView());
		scrollListener.setLoadMoreCallback(new HottestLoadMoreListener(this));
		listView.setOnScrollListener(scrollListener);

		
		loadView = view.findViewById(ViewIds.tv_load);
		loadView.setVisibility(View.GONE);
		downloadReadyView = view.findViewById(ViewIds.rly_readyDownload);
		downloadReadyView.setVisibility(View.GONE);
		//监听重置当前组件的状态
		adapter.setListener(this);
		
		// 恢复原有数据
		if (savedInstanceState != null) {
			bellData = savedInstanceState.getParcelable("BELL_DATA");
			if (bellData != null) {
				// setData is called with the whole list once per non-null entry, so three non-null
				// entries call it three times, while an empty list or one holding only nulls
				// leaves the adapter untouched.
				for (RingInfo tempInfo : bellData.ringlist) {
					if (null != tempInfo) {
						adapter.setData(bellData.ringlist, true);
					}
				}
			}
		}
		
		// 向服务器获取铃声信息
		RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringHotListUrl, "from_list");
		
		// The loading view is shown after the request is issued, even when saved data was
		// restored; nothing here hides it again.
		loadView.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written even when null, so a later restore simply finds no data.
		outState.putParcelable("BELL_DATA", bellData);
	}

}
