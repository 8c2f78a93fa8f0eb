/*
 * Lists the resources of one category, fetched through GameApi for catId and typeId with 2L as the
 * third argument, starting at offset 0 with 20 items. The ids come from the arguments set by
 * newInstance on first creation and from saved state afterwards. onCreate must run before
 * onCreateView, which uses catId for the adapter tag and for the request. Three notification
 * handlers and two receivers are added in onCreate and removed in onDestroy. As the adapter's
 * PatchCallback it toggles the ready-download view and the patch panel, keeping the chosen patch
 * in patchTarget and patchTargetId for the panel's click listener.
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
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.game.ResourceRecommendData;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.gamedownload.FineResourceAdapter;
import com.welvavan.ui.gamedownload.PatchCallback;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.utils.PatchInfo;
import com.welvavan.widget.NetImageView;

public class ResourceCatHotFragment extends PagerFragment implements PatchCallback {

	PullToRefreshListView listView;
	FineResourceAdapter adapter;
	ListScrollListener scrollListener;
	View loadingView;
	private View readyDownloadView;

	// 属性
	long catId;
	/**
	 * Both ids are written to the arguments by newInstance and are restored from saved state when
	 * a bundle is given.
	 */
	long typeId;

	// 数据
	ResourceRecommendData resourceData;
	private CallbackHandler gameCallback = new HotFragmentCallbackHandler(this);
	private CallbackHandler notifyCallback = new HotFragmentDownloadHandler(this);
	private CallbackHandler controllerCallback = new HotFragmentTaskHandler(this);
	private BroadcastReceiver installReceiver = new HotFragmentTaskReceiver(this);
	private BroadcastReceiver refreshReceiver = new HotFragmentDownloadReceiver(this);

	// 补丁
	View patchLayout;
	private NetImageView patchImage;
	EditText patchText;
	private Button patchButton;
	private Button patchCancelButton;
	/**
	 * Shared by the patch image and both patch buttons.
	 */
	private View.OnClickListener patchClickListener = new HotFragmentPatchClickListener(this);

	/**
	 * Set together and cleared together by setPatchInfo.
	 */
	PatchInfo patchTarget;
	String patchTargetId;

	public static ResourceCatHotFragment newInstance(long catId, long typeId) {
		ResourceCatHotFragment resCatFrag = new ResourceCatHotFragment();

		Bundle args = new Bundle();
		args.putLong("CAT_ID", catId);
		args.putLong("TYPE_ID", typeId);
		resCatFrag.setArguments(args);

		return resCatFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(this, "resource recommend create");

		EventNotifyCenter.add(GameListEvent.class, gameCallback);
		EventNotifyCenter.add(DbRecordEvent.class, notifyCallback);
		EventNotifyCenter.add(ControllerBase.class, controllerCallback);
		ReceiverRegistry.registerInstallReceiver(installReceiver);
		ReceiverRegistry.registerRefreshReceiver(refreshReceiver);

		// On fresh creation the ids are read from newInstance's arguments; after recreation the
		// saved bundle is used instead.
		if (null == savedInstanceState) {
			Bundle args = getArguments();
			catId = args.getLong("CAT_ID");
			typeId = args.getLong("TYPE_ID");
		} else {
			catId = savedInstanceState.getLong("CAT_ID");
			typeId = savedInstanceState.getLong("TYPE_ID");
		}
	}

	@Override	
	public void onResume() {
		super.onResume();
		// adapter is null before onCreateView runs; once it exists, the rows are redrawn from its
		// current data on every resume.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info(this, "resource recommend detroy");

		EventNotifyCenter.remove(gameCallback);
		EventNotifyCenter.remove(notifyCallback);
		EventNotifyCenter.remove(controllerCallback);
		ReceiverRegistry.unregisterReceiver(installReceiver);
		ReceiverRegistry.unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(LayoutIds.include_resource_game_recommend, container, false);

		listView = (PullToRefreshListView) contentView.findViewById(ViewIds.game_listview);
		// For catId 7 this gives the tag cate_7.
		String cateTag = String.format("cate_%d", catId);
		adapter = new FineResourceAdapter(getActivity(), cateTag);
		listView.setOnRefreshListener(new HotFragmentRefreshListener(this));
		listView.setOnItemClickListener(new HotFragmentItemClickListener(this));
		listView.setAdapter(adapter);
		scrollListener = new ListScrollListener(listView.getRefreshableView());
		scrollListener.setLoadMoreCallback(new HotFragmentLoadMoreListener(this));
		listView.setOnScrollListener(scrollListener);

		loadingView = contentView.findViewById(ViewIds.tv_load);
		loadingView.setVisibility(View.GONE);

		readyDownloadView = contentView.findViewById(ViewIds.rly_readyDownload);
		readyDownloadView.setVisibility(View.GONE);

		adapter.setListener(this);

		// Only a fresh view sends the request and shows the loading text. A restored view reuses
		// the saved resourceData, and when that is null the list stays empty and no request is
		// sent from here.
		if (savedInstanceState == null) {
			// The third argument 2L is where this fragment differs from ResourceCatNewFragment,
			// which passes 1L; the page starts at offset 0 with 20 items.
			GameApi.getInstance().requestResourceList(catId, typeId, 2L, 0, 20);
			loadingView.setVisibility(View.VISIBLE);
		}
		else {
			resourceData = savedInstanceState.getParcelable("RESOURCE_DATA");
			if (resourceData != null)
				adapter.setData(resourceData.gameapps, resourceData.postList, true);
		}

		patchLayout = contentView.findViewById(ViewIds.rly_patch);
		patchImage = (NetImageView) contentView.findViewById(ViewIds.iv_patch);
		patchText = (EditText) contentView.findViewById(ViewIds.tv_patch);
		patchButton = (Button) contentView.findViewById(ViewIds.btn_patch);
		patchCancelButton = (Button) contentView.findViewById(ViewIds.btn_patchcancle);

		patchImage.setOnClickListener(patchClickListener);
		patchButton.setOnClickListener(patchClickListener);
		patchCancelButton.setOnClickListener(patchClickListener);
		return contentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putParcelable("RESOURCE_DATA", resourceData);
		outState.putLong("CAT_ID", catId);
		outState.putLong("TYPE_ID", typeId);
	}

	@Override
	public final void setReadyDownloadVisible(boolean visible) {
		// readyDownloadView is null until onCreateView has run, so calls made before then are
		// ignored.
		if (null != readyDownloadView) {
			readyDownloadView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public final void setPatchInfo(PatchInfo patchTask, String patchUrl, String patchNote, boolean visible)
	{
		// There is no null check here, so this relies on onCreateView having found patchLayout and
		// patchImage. Hiding clears both patch fields; showing stores the task and the note and
		// loads patchUrl into the image.
		if (!visible)
		{
			patchTarget = null;
			patchTargetId = null;
			patchLayout.setVisibility(View.GONE);
		}
		else
		{
			patchTarget = patchTask;
			patchTargetId = patchNote;
			patchLayout.setVisibility(View.VISIBLE);
			patchImage.loadImage(patchUrl);
		}
	}
}
