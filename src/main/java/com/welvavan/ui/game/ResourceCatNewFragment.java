/*
 * Lists the resources of one category through GameApi, using catId, typeId and 1L as the third
 * request argument, starting at offset 0 with 20 items. onCreate takes the ids from newInstance's
 * arguments or from saved state. It must come before onCreateView, which builds the adapter tag
 * and the request from catId. Three notification handlers and two broadcast receivers live from
 * onCreate to onDestroy. The adapter calls back through PatchCallback, which shows or hides the
 * ready-download view and the patch panel and holds the selected patch in patchTarget and
 * patchTargetId for the panel's click listener.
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

public class ResourceCatNewFragment extends PagerFragment implements PatchCallback
{

	// UI
	PullToRefreshListView listView;
	FineResourceAdapter adapter;
	ListScrollListener scrollListener;
	View loadingView;
	private View readyDownloadView;

	// 属性
	long catId;
	/**
	 * Filled in onCreate and written to saved state alongside CAT_ID.
	 */
	long typeId;

	// 数据
	ResourceRecommendData resourceData;
	private CallbackHandler gameCallback = new NewFragmentCallbackHandler(this);
	private CallbackHandler notifyCallback = new NewFragmentDownloadHandler(this);
	private CallbackHandler controllerCallback = new NewFragmentTaskHandler(this);
	private BroadcastReceiver installReceiver = new NewFragmentTaskReceiver(this);
	private BroadcastReceiver refreshReceiver = new NewFragmentDownloadReceiver(this);

	View patchLayout;
	private NetImageView patchImage;
	EditText patchText;
	private Button patchButton;
	private Button patchCancelButton;
	/**
	 * The same listener is attached to the patch image and to both patch buttons.
	 */
	private View.OnClickListener patchClickListener = new NewFragmentPatchClickListener(this);

	/**
	 * setPatchInfo sets these two together and clears them together.
	 */
	PatchInfo patchTarget;
	String patchTargetId;

	public static ResourceCatNewFragment newInstance(long catId, long typeId)
	{
		ResourceCatNewFragment resCatFrag = new ResourceCatNewFragment();

		Bundle args = new Bundle();
		args.putLong("CAT_ID", catId);
		args.putLong("TYPE_ID", typeId);
		resCatFrag.setArguments(args);

		return resCatFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.info(this, "resource recommend create");

		EventNotifyCenter.add(GameListEvent.class, gameCallback);
		EventNotifyCenter.add(DbRecordEvent.class, notifyCallback);
		EventNotifyCenter.add(ControllerBase.class, controllerCallback);
		ReceiverRegistry.registerInstallReceiver(installReceiver);
		ReceiverRegistry.registerRefreshReceiver(refreshReceiver);

		// A null bundle means first creation, so the ids come from the arguments that newInstance
		// wrote.
		if (null == savedInstanceState)
		{
			Bundle args = getArguments();
			catId = args.getLong("CAT_ID");
			typeId = args.getLong("TYPE_ID");
		}
		else
		{
			catId = savedInstanceState.getLong("CAT_ID");
			typeId = savedInstanceState.getLong("TYPE_ID");
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Null until onCreateView runs; after that the rows are redrawn on every resume.
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Logger.info(this, "resource recommend detroy");

		EventNotifyCenter.remove(gameCallback);
		EventNotifyCenter.remove(notifyCallback);
		EventNotifyCenter.remove(controllerCallback);
		ReceiverRegistry.unregisterReceiver(installReceiver);
		ReceiverRegistry.unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View contentView = inflater.inflate(LayoutIds.include_resource_game_recommend, container, false);

		listView = (PullToRefreshListView) contentView.findViewById(ViewIds.game_listview);
		// For catId 12 this gives cate_12.
		String cateTag = String.format("cate_%d", catId);
		adapter = new FineResourceAdapter(getActivity(), cateTag);
		listView.setOnRefreshListener(new NewFragmentRefreshListener(this));
		listView.setOnItemClickListener(new NewFragmentItemClickListener(this));
		listView.setAdapter(adapter);
		scrollListener = new ListScrollListener(listView.getRefreshableView());
		scrollListener.setLoadMoreCallback(new NewFragmentLoadMoreListener(this));
		listView.setOnScrollListener(scrollListener);

		loadingView = contentView.findViewById(ViewIds.tv_load);
		loadingView.setVisibility(View.GONE);

		readyDownloadView = contentView.findViewById(ViewIds.rly_readyDownload);
		readyDownloadView.setVisibility(View.GONE);

		adapter.setListener(this);

		// Only a fresh view requests data and shows the loading text. On restore the saved
		// resourceData is shown, and if none was saved the list stays empty with no request from
		// this branch.
		if (savedInstanceState == null)
		{
			// 1L is the only request value that differs from ResourceCatHotFragment, which sends
			// 2L; offset 0 and size 20 form the first page.
			GameApi.getInstance().requestResourceList(catId, typeId, 1L, 0, 20);
			loadingView.setVisibility(View.VISIBLE);
		}
		else
		{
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
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putParcelable("RESOURCE_DATA", resourceData);
		outState.putLong("CAT_ID", catId);
		outState.putLong("TYPE_ID", typeId);
	}

	@Override
	public final void setReadyDownloadVisible(boolean visible)
	{
		// Calls that arrive before onCreateView find a null view and do nothing.
		if (null != readyDownloadView)
		{
			readyDownloadView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public final void setPatchInfo(PatchInfo patchTask, String patchUrl, String patchNote, boolean visible)
	{
		// Relies on onCreateView having run, since patchLayout and patchImage are used without a
		// check. Hiding the panel clears both fields; showing it keeps the task and the note and
		// loads patchUrl.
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
