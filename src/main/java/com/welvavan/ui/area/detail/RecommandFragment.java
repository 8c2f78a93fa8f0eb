/*
 * Shows the recommend list of one area and loads its first page when there is nothing to restore.
 * onCreateView reads the AreaInfo stored under "game_spec" by newInstance and wires the pull,
 * item-click and load-more listeners, each built with this fragment. It then either restores the
 * saved RecommendList or requests offset 0, count 20 for the area id and shows the refresh
 * spinner. The callbackHandler is registered for GameListEvent in onCreate and removed in
 * onDestroy, so replies reach it only between those two calls.
 */
package com.welvavan.ui.area.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.AreaInfo;
import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.module.area.detail.RecommendList;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.ListScrollListener;

/**
 * Recommend tab of a strategy area: the area's menu entries above its articles, 20 a page.
 */
public class RecommandFragment extends BaseFragment {
    private CallbackHandler callbackHandler = new RecommandCallbackHandler(this);

    /**
     * Package-visible so the listener and handler classes of this package, which hold this
     * fragment, can read and replace the view, adapter, loaded list and area.
     */
    PullToRefreshListView listView;
    ListScrollListener loadMoreHandler;
    RecommendAdapter adapter;
    RecommendList recommendList;
    AreaInfo areaInfo;

    public static RecommandFragment newInstance(AreaInfo info) {
        RecommandFragment f = new RecommandFragment();
        Bundle args = new Bundle();
        args.putParcelable("game_spec", info);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance, so the registration outlives a rebuilt view and
        // lasts until onDestroy.
        EventNotifyCenter.add(GameListEvent.class, callbackHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(callbackHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_game_recomment, container, false);
        listView = (PullToRefreshListView) view.findViewById(ViewIds.game_listview);
        adapter = new RecommendAdapter(getActivity());
        // A fragment not made through newInstance has no arguments, and this line then fails;
        // areaInfo.id is needed for every request.
        areaInfo = getArguments().getParcelable("game_spec");

        listView.setOnRefreshListener(new RecommandRefreshListener(this));
        listView.setOnItemClickListener(new RecommandItemClickListener(this));
        listView.setAdapter(adapter);
        // The load-more logic watches the inner ListView, not the pull-to-refresh wrapper.
        loadMoreHandler = new ListScrollListener(listView.getRefreshableView());
        loadMoreHandler.setLoadMoreCallback(new RecommandLoadMoreListener(this));
        listView.setOnScrollListener(loadMoreHandler);

        // If only the view is rebuilt while this instance lives, recommendList still holds the
        // earlier list and no request is sent.
        if (savedInstanceState != null) {
            recommendList = savedInstanceState.getParcelable("GAME_RECOMMEND_LIST");
        }
        if (recommendList == null) {
            // Argument order here is offset, count, area id; requestTopics takes the id first.
            FavorManager.getInstance().requestRecommend(0, 20, areaInfo.id);
            listView.setRefreshing(true);
        } else {
            adapter.setData(recommendList.articlelist, recommendList.menulist, true);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before any reply recommendList is null, and restoring null sends the first request
        // again.
        outState.putParcelable("GAME_RECOMMEND_LIST", recommendList);
    }
}
