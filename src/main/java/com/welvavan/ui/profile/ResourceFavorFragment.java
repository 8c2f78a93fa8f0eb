/*
 * Shows a paged list of favorite resources for the favor id taken from the hosting activity, with
 * pull-to-refresh, load-more on scroll, item clicks, and a patch panel and ready-download bar that
 * the adapter drives through PatchCallback. Handlers for list, download-record and controller
 * events and receivers for download and install broadcasts are created as fields, registered in
 * onCreate and removed in onDestroy. onCreateView either requests the first page or rebuilds the
 * list from favorData kept by onSaveInstanceState.
 */
package com.welvavan.ui.profile;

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

public class ResourceFavorFragment extends PagerFragment implements PatchCallback {


	/**
	 * Creates an instance with no arguments; favorId is read from the host activity in onCreate
	 * instead.
	 */
	public static ResourceFavorFragment newInstance() {
		ResourceFavorFragment f = new ResourceFavorFragment();
		return f;
	}

	/**
	 * Handlers and receivers are built with the fragment at construction, so they exist before
	 * onCreate registers them.
	 */
	private CallbackHandler postHandler = new PostCallbackHandler(this);

	private CallbackHandler downloadHandler = new DownloadCallbackHandler(this);

	private CallbackHandler accountHandler = new AccountCallbackHandler(this);

	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

	private BroadcastReceiver installReceiver = new InstallReceiver(this);

	PullToRefreshListView listView;
	FineResourceAdapter adapter;
	ListScrollListener scrollListener;
	View loadingView;
	/**
	 * Id passed to loadFavorList when the first page is requested.
	 */
	long favorId;
	/**
	 * List data kept for state saving; on restore it refills the adapter with its game apps and
	 * post list.
	 */
	ResourceRecommendData favorData;

	private View readyDownloadView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(this, "resource favor create");

		EventNotifyCenter.add(GameListEvent.class, postHandler);
		EventNotifyCenter.add(DbRecordEvent.class, downloadHandler);
		EventNotifyCenter.add(ControllerBase.class, accountHandler);

		ReceiverRegistry.registerDownloadReceiver(downloadReceiver);
		ReceiverRegistry.registerInstallReceiver(installReceiver);

		// The cast requires the fragment to be hosted by ProfileFavorActivity; any other host
		// fails here.
		favorId = ((ProfileFavorActivity)getActivity()).getFavorId();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Redraws rows from the adapter's current data when the fragment comes back to the
			// foreground.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info(this, "resource favor detroy");

		// Removing every handler and receiver registered in onCreate keeps them from calling into
		// a destroyed fragment.
		EventNotifyCenter.remove(postHandler);
		EventNotifyCenter.remove(downloadHandler);
		EventNotifyCenter.remove(accountHandler);
		ReceiverRegistry.unregisterReceiver(downloadReceiver);
		ReceiverRegistry.unregisterReceiver(installReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.include_resource_game_recommend, container, false);

		listView = (PullToRefreshListView)v.findViewById(R.id.game_listview);

		adapter = new FineResourceAdapter(getActivity(), "favorite_0");
		listView.setOnRefreshListener(new FavorRefreshListener(this));
		listView.setOnItemClickListener(new FavorItemClickListener(this));
		listView.setAdapter(adapter);

		scrollListener = new ListScrollListener(listView.getRefreshableView());
		scrollListener.setLoadMoreCallback(new FavorLoadListener(this));
		listView.setOnScrollListener(scrollListener);

		loadingView = v.findViewById(R.id.tv_load);
		loadingView.setVisibility(View.GONE);

		readyDownloadView = v.findViewById(R.id.rly_readyDownload);
		readyDownloadView.setVisibility(View.GONE);

		// Registers this fragment as the adapter's PatchCallback, after which the adapter can call
		// setPatchInfo and setReadyDownloadVisible.
		adapter.setListener(this);

		// A fresh start requests the first page, otherwise the saved list is restored
		if (savedInstanceState == null) {
			// Requests entries from offset 0, 20 at a time, and shows the loading view for the
			// pending request.
			GameApi.getInstance().loadFavorList(0, 20, favorId);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			favorData = savedInstanceState.getParcelable("RESOURCE_FAVOR_DATA");
			if (favorData != null) {
				adapter.setData(favorData.gameapps, favorData.postList, true);
			}
		}

		patchLayout = v.findViewById(R.id.rly_patch);
		patchImage = (NetImageView)v.findViewById(R.id.iv_patch);
		patchEdit = (EditText)v.findViewById(R.id.tv_patch);

		patchButton = (Button)v.findViewById(R.id.btn_patch);
		patchCancelButton = (Button)v.findViewById(R.id.btn_patchcancle);

		// One shared listener serves the image, confirm and cancel views; it is a field
		// initializer, so it is already set when this runs.
		patchImage.setOnClickListener(patchClickListener);
		patchButton.setOnClickListener(patchClickListener);
		patchCancelButton.setOnClickListener(patchClickListener);

		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores favorData even when null; on restore a null value leaves the adapter empty.
		outState.putParcelable("RESOURCE_FAVOR_DATA", favorData);
	}

	@Override
	public final void setReadyDownloadVisible(boolean show) {
		// Does nothing until onCreateView has found the view.
		if (readyDownloadView != null) {
			readyDownloadView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Patch currently offered in the panel and its display name; both are null while the panel is
	 * hidden.
	 */
	PatchInfo patchTarget;
	String patchTargetName;

	@Override
	public final void setPatchInfo(PatchInfo pi, String thumb, String name, boolean show) {
		// Hiding clears the stored target and name so no stale patch is kept. Needs onCreateView
		// to have run, since patchLayout and patchImage are set there.
		if (!show) {
			patchTarget = null;
			patchTargetName = null;
			patchLayout.setVisibility(View.GONE);
			return;
		}

		patchTarget = pi;
		patchTargetName = name;
		patchLayout.setVisibility(View.VISIBLE);
		patchImage.loadImage(thumb);
	}

	View patchLayout;
	private NetImageView patchImage;
	EditText patchEdit;
	private Button patchButton;
	private Button patchCancelButton;

	private View.OnClickListener patchClickListener = new PatchClickListener(this);
}
