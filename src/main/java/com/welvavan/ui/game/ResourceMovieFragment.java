/*
 * Shows a movie list headed by a row of four category entries, each wired to its own click
 * listener built with this fragment. It registers its three event handlers in onCreateView and
 * removes them in onDestroy. Each time the view is built it shows the loading view and requests
 * movie data from AppListService, with no saved-state restore. refreshList and onResume both make
 * the adapter redraw its rows from its current data.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.R;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameInfo;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.resource.AppListService;
import com.welvavan.ui.gamedownload.FineResourceAdapter;

import java.util.ArrayList;

public class ResourceMovieFragment extends PagerFragment {

	private CallbackHandler gameEventHandler = new MovieDataHandler(this);
	private CallbackHandler downloadEventHandler = new MovieDownloadHandler(
			this);
	private CallbackHandler controllerEventHandler = new MovieAdapterRefreshHandler(
			this);

	ArrayList<GameInfo> games;
	PullToRefreshListView listView;
	FineResourceAdapter adapter;
	View loadingView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.include_resource_game_recommend,
				container, false);

		loadingView = v.findViewById(R.id.tv_load);
		loadingView.setVisibility(View.GONE);
		listView = (PullToRefreshListView) v.findViewById(R.id.game_listview);
		// The title row is inflated with no parent and then attached as a list header instead of
		// being placed in the layout.
		View titleBar = (inflater).inflate(R.layout.item_movie_titlebar, null);
		RelativeLayout rlyMovieNew = (RelativeLayout) titleBar.findViewById(R.id.rly_movie_new);
		RelativeLayout rlyMovieClassic = (RelativeLayout) titleBar.findViewById(R.id.rly_movie_classic);
		RelativeLayout rlyMovieClearHigh = (RelativeLayout) titleBar.findViewById(R.id.rly_movie_clear_high);
		RelativeLayout rlyMovieRank = (RelativeLayout) titleBar.findViewById(R.id.rly_movie_rank);
		//点击事件
		rlyMovieNew.setOnClickListener(new MovieResourceClickListener(
			this));
		rlyMovieClassic.setOnClickListener(new MovieClassicCategoryClickListener(
			this));
		rlyMovieClearHigh.setOnClickListener(new MovieHdClickListener(
			this));
		rlyMovieRank.setOnClickListener(new MovieResourceSecondClickListener(this));
		
		// The header is added before setAdapter below, because older Android versions reject
		// addHeaderView on a ListView once an adapter is set.
		this.listView.getRefreshableView().addHeaderView(titleBar);
		
		listView.setOnRefreshListener(new MovieRefreshListener(this));
		adapter = new FineResourceAdapter(getActivity(), "movie_0");
		listView.setAdapter(this.adapter);

		// These adds run each time a view is built, while onDestroy is the only place they are
		// removed.
		EventNotifyCenter.add(GameListEvent.class, gameEventHandler);
		EventNotifyCenter.add(DbRecordEvent.class, downloadEventHandler);
		EventNotifyCenter.add(ControllerBase.class, controllerEventHandler);

		// The loading view is shown and a fresh request sent on every view creation, including
		// after recreation.
		loadingView.setVisibility(View.VISIBLE);
		AppListService.getInstance().requestMovieData();

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();

		// No null check here: this relies on onCreateView having created the adapter before the
		// first resume.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventNotifyCenter.remove(gameEventHandler);
		EventNotifyCenter.remove(downloadEventHandler);
		EventNotifyCenter.remove(controllerEventHandler);
	}

	/**
	 * 刷新游戏列表
	 */
	public final void refreshList() {
		adapter.notifyDataSetChanged();
	}
}
