/*
 * Shows the newest resources in a pull-to-refresh list on a pager page. It also shows a patch
 * prompt and a ready-to-download panel when the adapter calls back through PatchCallback. Event
 * handlers and broadcast receivers are registered in onCreate and removed in onDestroy, so they
 * outlive any single view, while the views are built in onCreateView. On a fresh start the view
 * asks GameApi for the latest list and extra data. After recreation it refills the adapter from
 * the ResourceRecommendData parcel that onSaveInstanceState writes under the same key.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.R;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.game.ResourceRecommendData;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.gamedownload.FineResourceAdapter;
import com.welvavan.ui.gamedownload.PatchCallback;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.utils.PatchInfo;
import com.welvavan.widget.NetImageView;

public class ResourceLatestFragment extends PagerFragment implements PatchCallback {

	// 事件响应
	private CallbackHandler gameEventHandler = new LatestInfoEventHandler(this);
	private CallbackHandler downloadEventHandler = new LatestDownloadEventHandler(
			this);
	private CallbackHandler controllerEventHandler = new LatestTaskStateHandler(
			this);
	/**
	 * Both receivers go through ReceiverRegistry rather than straight to a Context, and onDestroy
	 * must unregister them through it too.
	 */
	private BroadcastReceiver connectReceiver = new LatestTaskResultReceiver(
			this);
	private BroadcastReceiver packageReceiver = new LatestTaskIdReceiver(this);
	// 补丁点击事件
	private View.OnClickListener patchClickListener = new LatestPatchClickListener(
			this);

	
	/**
	 * In this class recommendData is assigned only from the saved-state Bundle; if it is still
	 * null at save time, null is stored and the restore path skips setData.
	 */
	ResourceRecommendData recommendData;	// 推荐下载实体类
	PullToRefreshListView listView;	// 资源列表
	FineResourceAdapter adapter;	// 适配器
	ListScrollListener scrollListener;	// 滚动监听
	View loadingView;	// 加载动画
	private View readyDownloadView;		// 下载中
	View patchView;		// 补丁视图
	private NetImageView patchImage;	// 图像
	EditText patchText;					// 文本
	private Button patchButton;			// 更新按钮
	private Button patchCancelButton;	// 取消按钮

	/**
	 * setPatchInfo sets and clears these two fields together, so a non-null patchName means the
	 * patch panel was last made visible.
	 */
	PatchInfo patchInfo;				// 补丁信息
	String patchName;					// 补丁名

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(this, "resource latest create");
		//注册观察者
		EventNotifyCenter.add(GameListEvent.class, gameEventHandler);
		EventNotifyCenter.add(DbRecordEvent.class, downloadEventHandler);
		EventNotifyCenter.add(ControllerBase.class, controllerEventHandler);
		// Registration happens here, not in onCreateView, so events can arrive while no view
		// exists; setReadyDownloadVisible checks its view for null for that reason.
		ReceiverRegistry.registerConnectReceiver(connectReceiver);
		ReceiverRegistry.registerPackageReceiver(packageReceiver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.info(this, "resource recommend detroy");
		EventNotifyCenter.remove(gameEventHandler);
		EventNotifyCenter.remove(downloadEventHandler);
		EventNotifyCenter.remove(controllerEventHandler);
		ReceiverRegistry.unregisterReceiver(connectReceiver);
		ReceiverRegistry.unregisterReceiver(packageReceiver);
	}

	@Override
	public void onResume() {//刷新列表
		super.onResume();
		
		// The adapter is created only in onCreateView, so it is null until a view has been built.
		if (adapter != null) 
			adapter.notifyDataSetChanged();
		
	}
	
	/**
	 * The view fields are not cleared here and keep pointing at the old views until onCreateView
	 * assigns new ones.
	 */
	@Override 
	public void onDestroyView ()
	{
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.include_resource_game_recommend,
				container, false);

		listView = (PullToRefreshListView) v
				.findViewById(R.id.game_listview);
		// The second argument is a fixed key for this list; the category fragment builds its own
		// key from its category id instead.
		adapter = new FineResourceAdapter(getActivity(), "new_0");
		listView.setOnRefreshListener(new LatestRefreshListener(this));
		listView.setOnItemClickListener(new LatestItemClickListener(this));// 点击事件
		listView.setAdapter(adapter);
		// The scroll listener wraps the inner ListView returned by getRefreshableView, and is then
		// installed on the pull-to-refresh wrapper so its load-more callback is wired in.
		scrollListener = new ListScrollListener(listView.getRefreshableView());

		scrollListener
				.setLoadMoreCallback(new LatestLoadMoreCallback(this));
		listView.setOnScrollListener(scrollListener);
		loadingView = v.findViewById(R.id.tv_load);
		loadingView.setVisibility(View.GONE);
		readyDownloadView = v.findViewById(R.id.rly_readyDownload);
		readyDownloadView.setVisibility(View.GONE);
		

		// Registering this fragment as PatchCallback lets the adapter toggle the ready-download
		// and patch panels through the two methods at the end of the class.
		adapter.setListener((PatchCallback) this);

		// A null Bundle means a fresh creation, so two requests are sent and the loading view is
		// shown. Otherwise the list is refilled from the Bundle with no network call, and the
		// loading view stays hidden.
		if (savedInstanceState == null) {
			GameApi.getInstance().requestLatest(0, 20);
			GameApi.getInstance().requestExtraData();
			loadingView.setVisibility(View.VISIBLE);
		} else {
			recommendData = savedInstanceState
					.getParcelable("RESOURCE_RECOMMEND_DATA");
			if (recommendData != null) {
				adapter.setData(recommendData.gameapps,
						recommendData.postList, true);
			}
		}

		patchView = v.findViewById(R.id.rly_patch);
		patchImage = (NetImageView) v.findViewById(R.id.iv_patch);
		patchText = (EditText) v.findViewById(R.id.tv_patch);
		patchButton = (Button) v.findViewById(R.id.btn_patch);
		patchCancelButton = (Button) v.findViewById(R.id.btn_patchcancle);
		
		// A single listener instance serves the image, the update button and the cancel button.
		patchImage.setOnClickListener(patchClickListener);
		patchButton.setOnClickListener(patchClickListener);
		patchCancelButton.setOnClickListener(patchClickListener);

		return v;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// This key must match the getParcelable lookup in onCreateView, or restored views start
		// empty.
		outState.putParcelable("RESOURCE_RECOMMEND_DATA", recommendData);
	}
	

	// 实现PatchCallback接口
	@Override
	public final void setReadyDownloadVisible(boolean isVisible) {
		if (readyDownloadView != null) {
			readyDownloadView.setVisibility(isVisible ? View.VISIBLE
					: View.GONE);
		}
	}

	@Override
	public final void setPatchInfo(PatchInfo info, String url,
			String patchName, boolean isVisible) {
		// Hiding the panel also clears patchInfo and patchName, so nothing from an earlier patch
		// is kept. Showing it stores both and loads the image from url. patchView has no null
		// check, so this must only run once onCreateView has assigned it.
		if (!isVisible) {
			patchInfo = null;
			this.patchName = null;
			patchView.setVisibility(View.GONE);
		} else {
			this.patchInfo = info;
			this.patchName = patchName;
			patchView.setVisibility(View.VISIBLE);
			patchImage.loadImage(url);
		}
	}
}
