/*
 * Shows game tools in a pull-to-refresh list. The fragment registers its ToolsCallbackHandler for
 * GameListEvent from onCreate until onDestroy and requests the tools on first creation. It keeps
 * the latest SpecInfo so a recreated view can be refilled from saved state without a new request.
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
import com.welvavan.module.area.detail.SpecInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;

public class ToolsFragment extends BaseFragment {
    /**
     * This is built with the fragment, so it exists before onCreate registers it; onDestroy
     * removes the same instance.
     */
    private CallbackHandler callbackHandler = new ToolsCallbackHandler(this);

    PullToRefreshListView listView;
    GameToolsAdapter adapter;
    /**
     * Holds the latest successful tools response, set by ToolsCallbackHandler; it stays null until
     * one arrives.
     */
    SpecInfo spec;

    public static ToolsFragment newInstance(AreaInfo info) {
        ToolsFragment f = new ToolsFragment();
        Bundle args = new Bundle();
        // The AreaInfo is stored under "game_spec" in the arguments Bundle.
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
        View view = inflater.inflate(LayoutIds.fragment_game_tools, container, false);
        listView = (PullToRefreshListView) view.findViewById(ViewIds.game_listview);

        adapter = new GameToolsAdapter(getActivity());

        listView.setOnRefreshListener(new ToolsRefreshListener(this));
        listView.setOnItemClickListener(new ToolsItemClickListener(this));
        listView.setAdapter(adapter);

        // No saved state means a first start: the tools are requested and the refresh indicator is
        // shown. Otherwise the saved spec is restored, which may be null if no response had
        // arrived.
        if (savedInstanceState == null) {
            FavorManager.getInstance().requestTools();
            listView.setRefreshing(true);
        } else {
            spec = savedInstanceState.getParcelable("GAME_SPEC_INFO");
            if (spec != null) {
                adapter.setItems(spec.data, true);
            }
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreateView.
        outState.putParcelable("GAME_SPEC_INFO", spec);
    }
}
