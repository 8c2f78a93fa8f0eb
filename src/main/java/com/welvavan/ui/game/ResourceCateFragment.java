/*
 * Shows a pull-to-refresh list of categories grouped into titled sections. The data is loaded
 * through a DataPresenter, whose results come back through the TaskListener callbacks. onSelected
 * starts the first load. onTaskComplete rebuilds both items, the list bound to the adapter, and
 * tableList, a parcelable copy that onSaveInstanceState saves and onCreate reads back.
 * onPageScrollComplete acts only once loadTimes is non-zero, and then either fetches again or
 * refills items from tableList. The tv_load and tv_tip views switch between a loading text, an
 * error tip and neither.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.AppConstants;
import com.welvavan.AppNavigator;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.data.TableListParc;
import com.welvavan.data.game.GameCategory;
import com.welvavan.data.game.GameCategoryList;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.task.presenter.DataPresenter;
import com.welvavan.ui.gamedownload.GameCateAdapter;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ResourceCateFragment extends PagerFragment implements TaskListener {
	ResourceCateFragment self;
	private DataPresenter presenter;
	private View rootView;
	private PullToRefreshListView listView;

	/**
	 * Entries bound to the adapter in onCreateView, including the marker entries with ids -1, -2
	 * and -3 that onTaskComplete inserts; it is replaced on every view creation.
	 */
	private ArrayList<Object> items;

	/**
	 * Mirrors items entry for entry after each successful load, so the entries survive recreation
	 * through the saved state and can refill items in onPageScrollComplete.
	 */
	private TableListParc tableList;

	private GameCateAdapter adapter = null;
	/**
	 * True on create; the first onPageScrollComplete after a load clears it and fetches once more;
	 * saved under the creatView key.
	 */
	private boolean needsInitialLoad = true;
	/**
	 * Number of successful type-0 loads; while it is 0, onSelected fetches and
	 * onPageScrollComplete does nothing.
	 */
	private int loadTimes = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		tableList = new TableListParc();
		this.needsInitialLoad = true;
		this.loadTimes = 0;
		// State is restored only when the tableList key is present, using the same keys
		// onSaveInstanceState writes; otherwise the defaults set above stay.
		if (savedInstanceState != null
				&& savedInstanceState
						.containsKey("ResourceCateFragment:tableList")) {
			tableList = savedInstanceState
					.getParcelable("ResourceCateFragment:tableList");
			needsInitialLoad = savedInstanceState
					.getBoolean("ResourceCateFragment:creatView");
			loadTimes = savedInstanceState.getInt("ResourceCateFragment:loadTimes");
		}
		presenter = new DataPresenter();
		// Results from presenter.execute() come back through onTaskComplete and onTaskError on this
		// listener.
		presenter.setListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.include_resource_fragment,
				container, false);
		rootView.findViewById(ViewIds.tv_load).setVisibility(View.VISIBLE);
		rootView.findViewById(ViewIds.tv_tip).setVisibility(View.GONE);
		listView = (PullToRefreshListView) rootView
				.findViewById(ViewIds.listViewData);

		items = new ArrayList<Object>();
		adapter = new GameCateAdapter(rootView.getContext(), items);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(new CateFragmentRefreshListener(this));
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			super.onSaveInstanceState(outState);
			outState.putParcelable("ResourceCateFragment:tableList", tableList);
			outState.putBoolean("ResourceCateFragment:creatView",
					needsInitialLoad);
			outState.putInt("ResourceCateFragment:loadTimes", loadTimes);
		}
	}

	/**
	 * 更新空白页面
	 */
	@Override
	public final void onTaskStart(TaskEvent event) {
		// The loading text appears only while nothing is shown yet; a reload over existing entries
		// hides both texts so the list stays visible.
		if (items.isEmpty()) {
			rootView.findViewById(ViewIds.tv_load).setVisibility(View.VISIBLE);
			rootView.findViewById(ViewIds.tv_tip).setVisibility(View.GONE);
		} else {
			rootView.findViewById(ViewIds.tv_load).setVisibility(View.GONE);
			rootView.findViewById(ViewIds.tv_tip).setVisibility(View.GONE);
		}
	}

	@Override
	public final void onTaskError(TaskEvent event) {
		// Ends any running pull-to-refresh animation before the error tip replaces the loading
		// text.
		if (listView != null) {
			listView.onRefreshComplete();
		}
		rootView.findViewById(ViewIds.tv_load).setVisibility(View.GONE);
		rootView.findViewById(ViewIds.tv_tip).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onTaskComplete(TaskEvent event) {
		rootView.findViewById(ViewIds.tv_load).setVisibility(View.GONE);
		rootView.findViewById(ViewIds.tv_tip).setVisibility(View.GONE);
		// A status of 1 goes on to rebuild the list; any other status shows a toast built from the
		// event's error code and message and leaves the entries unchanged.
		if (event.getStatus() == 1) {
			// Only request type 0 is handled; other types still hide both texts but change nothing
			// else.
			if (event.getRequestType() == 0) {
				// 是否是拖到刷新
				if (listView.getCurrentMode() == PullToRefreshListView.Mode.PULL_FROM_START) {
					tableList.clear();
					items.clear();
					listView.onRefreshComplete();
				}
				// The whole set arrives in one response, so loading more is turned off.
				listView.setHasMore(false);

				GameCategoryList list = (GameCategoryList) event.getData();
				if (list != null) {
					// Both lists are rebuilt from scratch on every non-null result, so repeated
					// loads never append duplicate sections.
					tableList.clear();
					items.clear();

					List<GameCategory> listRing = list.getRingTypeList();
					List<GameCategory> listCate = list.getCateTypeList();
					List<GameCategory> listSpecial = list.getSpecialTypeList();
					// A missing group is treated as empty, so the size checks below neither throw
					// nor add anything for it.
					if (listRing == null) {
						listRing = new ArrayList<GameCategory>();
					}
					if (listCate == null) {
						listCate = new ArrayList<GameCategory>();
					}
					if (listSpecial == null) {
						listSpecial = new ArrayList<GameCategory>();
					}
					// Each non-empty group starts with a titled -1 entry followed by a -2 entry,
					// and the pair is added to both lists in the same order.
					if (listRing != null && !listRing.isEmpty()) {
						items.add(new GameCategory(-1, "铃声分类"));
						items.add(new GameCategory(-2, null));

						tableList.add(new GameCategory(-1, "铃声分类"));
						tableList.add(new GameCategory(-2, null));
					}
					// An odd group gets a trailing -3 entry, so every section has an even count.
					// For example, 3 ring entries become header, -2, the 3 entries and -3, six in
					// all. An empty group stays at zero and gets no header.
					if (listRing.size() % 2 == 1) {
						listRing.add(new GameCategory(-3, null));
					}
					tableList.addAll(listRing);
					items.addAll(listRing);

					if (listCate != null && !listCate.isEmpty()) {
						items.add(new GameCategory(-1, "游戏分类"));
						items.add(new GameCategory(-2, null));

						tableList.add(new GameCategory(-1, "游戏分类"));
						tableList.add(new GameCategory(-2, null));

					}
					if (listCate.size() % 2 == 1) {
						listCate.add(new GameCategory(-3, null));
					}
					tableList.addAll(listCate);
					items.addAll(listCate);

					if (listSpecial != null && !listSpecial.isEmpty()) {
						items.add(new GameCategory(-1, "特色分类"));
						items.add(new GameCategory(-2, null));

						tableList.add(new GameCategory(-1, "特色分类"));
						tableList.add(new GameCategory(-2, null));
					}
					if (listSpecial.size() % 2 == 1) {
						listSpecial.add(new GameCategory(-3, null));
					}
					tableList.addAll(listSpecial);
					items.addAll(listSpecial);
				}
				// Runs even when the data is null, so the clear done for a pull-to-refresh still
				// reaches the screen.
				adapter.notifyDataSetChanged();
				// Counted for every successful type-0 completion, including a null result, which
				// lets onPageScrollComplete start acting.
				loadTimes++;
			}
		} else {
			String msg = ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage());
			AppNavigator.showErrorToast(getActivity(), msg);
		}
	}

	/**
	 * reload and refresh both just start the presenter again; the result arrives through
	 * onTaskComplete.
	 */
	public final void reload() {
		presenter.execute();
	}

	public final void refresh() {
		presenter.execute();
	}

	@Override
	public void onSelected(int index) {
		super.onSelected(index);
		// Only a selection made before any load has succeeded triggers a fetch.
		if (this.loadTimes == 0) {
			presenter.execute();
		}
	}

	@Override
	public void onPageScrollComplete(int index) {
		// Nothing happens until one load has completed; the first scroll completion after that
		// fetches again and clears needsInitialLoad.
		if (this.loadTimes != 0) {
			if (needsInitialLoad) {
				needsInitialLoad = false;
				presenter.execute();
			} else {
				// Later scroll completions refill items from tableList without a fetch and restore
				// its hasMore flag; when tableList is empty, a fetch is started instead.
				if (tableList != null && !tableList.isEmpty()) {
					items.clear();
					items.addAll(tableList);
					listView.setHasMore(tableList.getHasMore());
					adapter.notifyDataSetChanged();
					if (items.isEmpty()) {
						rootView.findViewById(ViewIds.tv_load).setVisibility(
								View.GONE);
						rootView.findViewById(ViewIds.tv_tip).setVisibility(
								View.VISIBLE);
					}
				} else {
					presenter.execute();
				}
			}

			// Reported on every scroll completion once a load has happened, whichever branch ran.
			AppConstants.getInstance().onPageShown();
		}
	}
}
