/*
 * Shows a pull-to-refresh list of game topics inside a pager. onCreate subscribes a handler to
 * GameListEvent and onDestroy removes it, so the subscription lasts the whole fragment life.
 * onCreateView builds the list, hands refresh, row clicks and load-more to helper objects that
 * hold this fragment, shows the loading text and asks GameApi for the first page. The fields are
 * package-visible so those helpers can reach the list, adapter, loading view and data.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.topic.TopicList;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.game.TopicListAdapter;
import com.welvavan.utils.ListScrollListener;

/**
 * The game topics, 20 a page; a topic's row opens its detail.
 */
public class ResourceTopicFragment extends PagerFragment {
    PullToRefreshListView refreshView;
    ListScrollListener loadingView;
    View emptyView;
    TopicListAdapter adapter;
    TopicList topicList;

    private CallbackHandler callback = new ResourceTopicFragmentHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed here rather than in onCreateView, because onCreate runs first and so the
        // handler is in place before the first request is sent.
        EventNotifyCenter.add(GameListEvent.class, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate; without it the notify center keeps the handler, and
        // through it this fragment, after destroy.
        EventNotifyCenter.remove(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.include_resource_category, container, false);
        refreshView = (PullToRefreshListView) view.findViewById(ViewIds.game_listview);
        // The adapter starts with no data and is filled later.
        adapter = new TopicListAdapter(getActivity(), null);
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new ResourceTopicFragmentRefreshListener(this));
        refreshView.setOnItemClickListener(new ResourceTopicFragmentItemClickListener(this));
        loadingView = new ListScrollListener(refreshView.getRefreshableView());
        loadingView.setLoadMoreCallback(new ResourceTopicFragmentLoadMoreListener(this));
        refreshView.setOnScrollListener(loadingView);
        // the loading text shows until the first page is in
        emptyView = view.findViewById(ViewIds.tv_load);
        emptyView.setVisibility(View.VISIBLE);
        // Asks for the first page of 20 topics, the page size given above.
        GameApi.getInstance().requestTopics(0, 20);
        return view;
    }
}
