/*
 * Shows the rings the user has favourited or downloaded in one list. onCreate registers four
 * CallbackHandler objects with EventNotifyCenter, one for each of GameListEvent, DbEventKey,
 * DbRecordEvent and ControllerBase. Each handler is constructed with this activity. onCreate then
 * asks RingRequestManager for ring info and the RingInfoDb for stored download records, and
 * attaches a RingCenterAdapter. The list fields below are the state the activity keeps between
 * those calls. updateNoticeVisibility toggles the empty-list notice, and refreshAdapter limits how
 * often the list redraws. onDestroy unregisters all four handlers and stops AudioPlayer.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.audio.AudioPlayer;
import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DbEventKey;
import com.welvavan.db.DbManager;
import com.welvavan.db.RingInfoDb;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 铃声中心页面
 */
public class RingCenterActivity extends BaseActivity  {
	Activity activity;

	private TitleBar titleBar;
	private TextView noticeView;
	private ListView listView;

	RingCenterAdapter adapter;
	
	/**
	 * Package-visible state; it starts empty, and the handler objects created with this activity
	 * have access to it.
	 */
	List<RingInfo> favoriteRings = new ArrayList<RingInfo>();
	List<RingInfo> downloadedRings = new ArrayList<RingInfo>();
	List<RingDbInfo> ringDownloads	= new ArrayList<RingDbInfo>();
	List<ResTaskInfo> ringTasks = new ArrayList<ResTaskInfo>();
	
	
	private HashSet<String> selectedKeys = new HashSet<String>();

	/**
	 * 查找下载记录对应的下载任务
	 */
	List<ResTaskInfo> getRingTasks(List<RingDbInfo> dbInfos) {
		// Converts each download record to a RingInfo and looks up its task by downUrl. Records
		// with no task are skipped, so the result keeps input order but can be shorter than the
		// input, and an empty input gives an empty list.
		List<ResTaskInfo> tasks = new ArrayList<ResTaskInfo>();
		for (RingDbInfo dbInfo : dbInfos) {
			RingInfo ringInfo = RingDbInfo.getRingInfo(dbInfo);
			ResTaskInfo info = ResTaskManager.getInstance().getTaskInfo(ringInfo.downUrl, 20);
			if (info != null) {
				tasks.add(info);
			}
		}
		return tasks;
	}

	/**
	 * 重置铃声的播放状态
	 */
	List<RingInfo> resetPlayState(List<RingInfo> rings) {
		// Clears the click and playing flags on the same RingInfo objects, so the caller's items
		// change too; only the returned list is new.
		List<RingInfo> result = new ArrayList<RingInfo>();
		for (RingInfo ring : rings) {
			ring.everClick = false;
			ring.playing = false;
			result.add(ring);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_ring_favor);
		EventNotifyCenter.add(GameListEvent.class, ringListHandler);
		EventNotifyCenter.add(DbEventKey.class, dbChangeHandler);
		EventNotifyCenter.add(DbRecordEvent.class, stateHandler);
		EventNotifyCenter.add(ControllerBase.class, accountHandler);
		
		activity = this;

		titleBar = (TitleBar) findViewById(ViewIds.title_bar);
		titleBar.setCustomLayout(LayoutIds.layout_title_game_spec);
		TextView titleTxt = (TextView) titleBar.findViewById(ViewIds.header_title);
		titleTxt.setText("");
		titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(new RingCenterCloseListener(this));
		
		// 请求铃声信息
		RingRequestManager.getInstance().requestRingInfo();
		
		// 从数据库获取铃声下载记录
		((RingInfoDb) DbManager.getRingInfoDb()).queryRingInfos(new Object());
		
		//获取自定义视图控件
		noticeView = (TextView) findViewById(ViewIds.tv_notice);
		listView = (ListView) findViewById(ViewIds.listview_ring_center);
		
		adapter = new RingCenterAdapter(activity);
		listView.setAdapter(adapter);
		
		// Both lists start empty, so the notice shows until something fills ringDownloads or
		// favoriteRings and this is called again.
		updateNoticeVisibility();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventNotifyCenter.remove(ringListHandler);
		EventNotifyCenter.remove(dbChangeHandler);
		EventNotifyCenter.remove(stateHandler);
		EventNotifyCenter.remove(accountHandler);
		AudioPlayer.getInstance().stop();
	}


	
	/**
	 * The notice is visible only when both download records and favourites are empty;
	 * downloadedRings and ringTasks play no part.
	 */
	final void updateNoticeVisibility(){
		if (CollectionUtils.isEmpty(ringDownloads)
				&& CollectionUtils.isEmpty(favoriteRings)) {
			noticeView.setVisibility(View.VISIBLE);
		} else {
			noticeView.setVisibility(View.GONE);
		}
		return;
	}

	/**
	 * Field initialisers run before onCreate, so these handlers already exist when onCreate
	 * registers them.
	 */
	private CallbackHandler ringListHandler = new RingCenterDataHandler(this);
	private CallbackHandler dbChangeHandler = new RingCenterDownloadDataHandler(this);
	private CallbackHandler stateHandler = new RingCenterDownloadHandler(this);
	private CallbackHandler accountHandler = new RingCenterTaskHandler(this);
	private long lastRefreshTime = 0;
	
	/**
	 * 刷新列表，两次刷新至少间隔5秒
	 *
	 */
	public final void refreshAdapter() {
		// The first call always refreshes; later calls refresh only if more than 5000 ms have
		// passed. After a refresh at 10000 ms, a call at 14000 is dropped, not deferred, while one
		// at 15001 goes through. elapsedRealtime is unaffected by wall-clock changes.
		if (lastRefreshTime == 0) {
			adapter.notifyDataSetChanged();
			lastRefreshTime = SystemClock.elapsedRealtime();
		} else {
			long curTime = SystemClock.elapsedRealtime();
			if (curTime - lastRefreshTime > 5000) {
				lastRefreshTime = curTime;
				adapter.notifyDataSetChanged();
			}
		}
	}
}
