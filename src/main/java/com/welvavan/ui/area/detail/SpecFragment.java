/*
 * Shows the topics of one area and loads their first page when there is nothing to restore.
 * onCreateView reads the AreaInfo stored under "game_spec" by newInstance and wires the pull,
 * item-click and load-more listeners, each built with this fragment. It then either restores the
 * saved SpecList or requests the area's topics from offset 0, 20 of them, and shows the refresh
 * spinner. The callbackHandler is registered for GameListEvent in onCreate and removed in
 * onDestroy, so replies reach it only between those calls.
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
import com.welvavan.module.area.detail.SpecList;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.ListScrollListener;

/**
 * Topics tab of a strategy area: the area's topics, 20 a page; a topic opens its special zone.
 */
public class SpecFragment extends BaseFragment {
    private CallbackHandler callbackHandler = new SpecCallbackHandler(this);

    /**
     * Package-visible so the listener and handler classes holding this fragment can read and
     * replace the view, adapter, loaded list and area.
     */
    PullToRefreshListView listView;
    ListScrollListener loadMoreHandler;
    SpecAdapter adapter;
    SpecList specList;
    AreaInfo areaInfo;

    public static SpecFragment newInstance(AreaInfo info) {
        SpecFragment f = new SpecFragment();
        Bundle args = new Bundle();
        args.putParcelable("game_spec", info);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventNotifyCenter.add(GameListEvent.class, callbackHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(callbackHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_game_spec, container, false);
        listView = (PullToRefreshListView) view.findViewById(ViewIds.game_listview);
        adapter = new SpecAdapter(getActivity());
        // Without arguments from newInstance this line fails; areaInfo.id is needed for every
        // request.
        areaInfo = getArguments().getParcelable("game_spec");

        listView.setOnRefreshListener(new SpecRefreshListener(this));
        listView.setOnItemClickListener(new SpecItemClickListener(this));
        listView.setAdapter(adapter);
        loadMoreHandler = new ListScrollListener(listView.getRefreshableView());
        loadMoreHandler.setLoadMoreCallback(new SpecLoadMoreListener(this));
        listView.setOnScrollListener(loadMoreHandler);

        // A rebuilt view on a living instance keeps the earlier specList and skips the request.
        if (savedInstanceState != null) {
            specList = savedInstanceState.getParcelable("GAME_SPEC_LIST");
        }
        if (specList == null) {
            // Argument order here is area id, offset, count, unlike requestRecommend.
            FavorManager.getInstance().requestTopics(areaInfo.id, 0, 20);
            listView.setRefreshing(true);
        } else {
            adapter.setItems(specList.topiclist, true);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving before any reply stores null, and restoring null requests the first page again.
        outState.putParcelable("GAME_SPEC_LIST", specList);
    }
}
