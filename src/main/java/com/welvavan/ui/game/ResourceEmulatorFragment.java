/*
 * Shows an emulator list in a pull-to-refresh view backed by GameEmulatorAdapter. Each view
 * creation registers callback for GameListEvent notifications, shows the loading view and asks
 * AppListService for the list. callback is removed in onDestroy. Pull-to-refresh gestures go to
 * EmulatorRefreshListener, which receives this fragment.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.EmulatorInfo;
import com.welvavan.module.resource.AppListService;
import com.welvavan.ui.gamedownload.GameEmulatorAdapter;

import java.util.ArrayList;

public class ResourceEmulatorFragment extends PagerFragment {

    View loadingView;
    PullToRefreshListView listView;
    GameEmulatorAdapter adapter;
    ArrayList<EmulatorInfo> items;
    private CallbackHandler callback = new EmulatorDataHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.include_resource_game_recommend, container, false);

        loadingView = rootView.findViewById(ViewIds.tv_load);
        loadingView.setVisibility(View.GONE);
        this.listView = (PullToRefreshListView) rootView.findViewById(ViewIds.game_listview);

        listView.setOnRefreshListener(new EmulatorRefreshListener(this));

        adapter = new GameEmulatorAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        // Registered before the request is sent, so a reply delivered as a GameListEvent cannot
        // arrive before callback is listening.
        EventNotifyCenter.add(GameListEvent.class, callback);

        loadingView.setVisibility(View.VISIBLE);
        AppListService.getInstance().requestList();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(callback);
    }
}
