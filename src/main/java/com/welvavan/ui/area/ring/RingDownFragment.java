/*
 * A pager page listing rings. onCreate registers three handlers with EventNotifyCenter, one each
 * for GameListEvent, DbEventKey and ControllerBase, each constructed with this fragment. It then
 * asks RingRequestManager for ring info and RingInfoDb for stored download records. onCreateView
 * inflates the list, shows the notice view and attaches a RingListAdapter, and onDestroy
 * unregisters the handlers.
 */
package com.welvavan.ui.area.ring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.controller.ControllerBase;
import com.welvavan.db.DbEventKey;
import com.welvavan.db.DbManager;
import com.welvavan.db.RingInfoDb;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项铃声列表界面
 *
 */
public class RingDownFragment extends PagerFragment {

	private ListView listView;
	TextView noticeView;
	
	List<RingInfo> ringList = new ArrayList<RingInfo>();
	List<RingInfo> recentList	= new ArrayList<RingInfo>();
	List<RingDbInfo> ringDownloads	= new ArrayList<RingDbInfo>();
	public static RingDownFragment newInstance(){
		return new RingDownFragment();
	}
	
	RingListAdapter adapter;
	int position;
	private int startIndex = 0;

	/**
	 * 重置铃声的播放状态
	 */
	List<RingInfo> resetPlayState(List<RingInfo> rings) {
		// Clears the click and playing flags on the same RingInfo objects the caller holds, and
		// returns a new list of them.
		List<RingInfo> result = new ArrayList<RingInfo>();
		for (RingInfo ring : rings) {
			ring.everClick = false;
			ring.playing = false;
			result.add(ring);
		}
		return result;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate, before onCreateView, so a handler that runs early can find
		// listView, noticeView and adapter still null.
		EventNotifyCenter.add(GameListEvent.class, ringHandler);
		EventNotifyCenter.add(DbEventKey.class, dbHandler);
		EventNotifyCenter.add(ControllerBase.class, accountHandler);
		
		// 从服务器获取铃声信息
		RingRequestManager.getInstance().requestRingInfo();
		
		// 从数据库获取铃声任务列表
		((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(new Object());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the pager attaches the returned view itself.
		View view = inflater.inflate(LayoutIds.include_ring_down_list, container, false);
		listView = (ListView) view.findViewById(ViewIds.listview_ring_down);
		noticeView = (TextView) view.findViewById(ViewIds.tv_notice);
		// The notice starts visible every time the view is created, whatever data the lists
		// already hold.
		noticeView.setVisibility(View.VISIBLE);
		adapter = new RingListAdapter(getActivity());
		listView.setAdapter(adapter);
		return view;
	}

	/**
	 * Unregistering here, not in onDestroyView, keeps the handlers alive while the pager destroys
	 * and recreates this page's view.
	 */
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

	private CallbackHandler ringHandler = new RingInfoHandler(this);
	private CallbackHandler dbHandler = new DownloadInfoHandler(this);
	private CallbackHandler accountHandler = new DownloadTaskHandler(this);
	private long lastRefreshTime = 0;
}
