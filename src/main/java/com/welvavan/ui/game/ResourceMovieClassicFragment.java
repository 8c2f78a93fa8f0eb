/*
 * Shows a pull-to-refresh list of resources for one category, built like the latest-resources
 * fragment but loaded through GameApi.requestResourceList. The category and type ids are static
 * fields shared by every instance. newInstance copies their current values into the arguments
 * Bundle, and onCreateView reads the statics directly. Handlers and receivers live from onCreate
 * to onDestroy and views from onCreateView on, while the list data survives recreation through the
 * RESOURCE_DATA entry. The adapter reports back through PatchCallback to toggle the ready-download
 * and patch panels.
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

public class ResourceMovieClassicFragment extends PagerFragment implements
		PatchCallback {
	/**
	 * These statics are package-visible and shared by all instances, so any assignment to them
	 * changes the next newInstance, the adapter key and the request of every later view. typeId
	 * and defaultTypeId both start at 1 but are passed to requestResourceList as separate
	 * arguments.
	 */
	static long typeId = 1;
	private static long defaultTypeId = 1;
	static long catId = 52;

	/**
	 * The arguments hold the values of the statics at the moment of this call; later changes to
	 * the statics do not reach a fragment that was already created.
	 */
	public static ResourceMovieClassicFragment newInstance() {
		final ResourceMovieClassicFragment movieFragment = new ResourceMovieClassicFragment();
		final Bundle args = new Bundle();
		args.putLong("CAT_ID", catId);
		args.putLong("TYPE_ID", typeId);
		movieFragment.setArguments(args);
		return movieFragment;
	}

	/**
	 * Each handler, receiver and listener below is built with this fragment; the handlers and
	 * receivers are registered in onCreate and removed in onDestroy.
	 */
	private CallbackHandler gameEventHandler = new MovieClassicInfoEventHandler(
			this);
	private CallbackHandler downloadEventHandler = new MovieClassicDownloadEventHandler(
			this);
	private CallbackHandler controllerEventHandler = new MovieClassicDownloadHandler(
			this);
	private BroadcastReceiver connectReceiver = new MovieClassicTaskStatusReceiver(
			this);
	private BroadcastReceiver packageReceiver = new MovieClassicTaskIdReceiver(
			this);
	private View.OnClickListener patchClickListener = new MovieClassicPatchClickListener(
			this);

	/**
	 * In this class recommendData is assigned only from the saved-state Bundle.
	 */
	ResourceRecommendData recommendData;
	PullToRefreshListView listView;
	FineResourceAdapter adapter;
	ListScrollListener scrollListener;
	View loadingView;
	private View readyDownloadView;
	View patchView;
	private NetImageView patchImage;
	EditText patchText;
	private Button patchButton;
	private Button patchCancelButton;

	PatchInfo patchInfo;
	String patchName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(this, "resource recommend create");
		EventNotifyCenter.add(GameListEvent.class, gameEventHandler);
		EventNotifyCenter.add(DbRecordEvent.class, downloadEventHandler);
		EventNotifyCenter.add(ControllerBase.class, controllerEventHandler);
		// Because registration happens here rather than in onCreateView, callbacks can arrive when
		// no view exists; setReadyDownloadVisible null-checks its view for that case.
		ReceiverRegistry.registerConnectReceiver(connectReceiver);
		ReceiverRegistry.registerPackageReceiver(packageReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

		// adapter exists only after onCreateView has run.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.info(this, "resource recommend detroy");
		EventNotifyCenter.remove(gameEventHandler);
		EventNotifyCenter.remove(downloadEventHandler);
		EventNotifyCenter.remove(controllerEventHandler);
		// Each removal pairs with an add in onCreate; dropping one would leave a handler or
		// receiver that holds this fragment registered after destruction.
		ReceiverRegistry.unregisterReceiver(connectReceiver);
		ReceiverRegistry.unregisterReceiver(packageReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.include_resource_game_recommend,
				container, false);

		listView = (PullToRefreshListView) v.findViewById(R.id.game_listview);
		// With catId at its initial 52 the key is "cate_52", so each category gets its own adapter
		// key.
		String cKey = String.format("cate_%d", catId);
		adapter = new FineResourceAdapter(getActivity(), cKey);
		listView.setOnRefreshListener(new MovieClassicRefreshListener(this));
		listView.setOnItemClickListener(new MovieClassicItemClickListener(this));
		listView.setAdapter(adapter);
		scrollListener = new ListScrollListener(listView.getRefreshableView());

		scrollListener.setLoadMoreCallback(new MovieClassicLoadMoreCallback(this));
		listView.setOnScrollListener(scrollListener);
		loadingView = v.findViewById(R.id.tv_load);
		loadingView.setVisibility(View.GONE);
		readyDownloadView = v.findViewById(R.id.rly_readyDownload);
		readyDownloadView.setVisibility(View.GONE);

		adapter.setListener(this);

		// On a fresh start one request is sent with the category, type, default type and the
		// arguments 0 and 20, and the loading view is shown. On recreation the list comes from the
		// Bundle and no request is sent.
		if (savedInstanceState == null) {
			GameApi.getInstance().requestResourceList(catId, typeId, defaultTypeId, 0, 20);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			// The key RESOURCE_DATA must match onSaveInstanceState; a missing or null entry leaves
			// the adapter empty.
			recommendData = savedInstanceState.getParcelable("RESOURCE_DATA");
			if (recommendData != null) {
				adapter.setData(recommendData.gameapps, recommendData.postList, true);
			}
		}

		patchView = v.findViewById(R.id.rly_patch);
		patchImage = (NetImageView) v.findViewById(R.id.iv_patch);
		patchText = (EditText) v.findViewById(R.id.tv_patch);
		patchButton = (Button) v.findViewById(R.id.btn_patch);
		patchCancelButton = (Button) v.findViewById(R.id.btn_patchcancle);

		// One listener instance serves the image, the update button and the cancel button.
		patchImage.setOnClickListener(patchClickListener);
		patchButton.setOnClickListener(patchClickListener);
		patchCancelButton.setOnClickListener(patchClickListener);

		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putParcelable("RESOURCE_DATA", recommendData);
		// CAT_ID and TYPE_ID use the same keys that newInstance writes into the arguments.
		outState.putLong("CAT_ID", catId);
		outState.putLong("TYPE_ID", typeId);
	}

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
		// Hiding the panel clears both patch fields, and showing it stores them and loads the
		// image from url. patchView is used without a null check, so callers must wait until
		// onCreateView has run.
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
