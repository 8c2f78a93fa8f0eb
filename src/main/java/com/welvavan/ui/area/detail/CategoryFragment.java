/*
 * Categories tab of a strategy area. It requests the area's category list from FavorManager unless
 * a saved list is restored, and shows the list through CategoryAdapter. Its callback handler is
 * registered for GameListEvent from onCreate until onDestroy, and the loaded list is saved with
 * the instance state.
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
import com.welvavan.module.area.detail.CategoryList;
import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;

/**
 * Categories tab of a strategy area; a category opens its list.
 */
public class CategoryFragment extends BaseFragment {
    /**
     * Added to EventNotifyCenter in onCreate and removed in onDestroy. This ties the event
     * subscription to the fragment's lifetime, not to its view.
     */
    private CallbackHandler callbackHandler = new CategoryCallbackHandler(this);

    PullToRefreshListView listView;
    CategoryAdapter adapter;
    CategoryList categoryList;
    AreaInfo areaInfo;

    public static CategoryFragment newInstance(AreaInfo info) {
        CategoryFragment f = new CategoryFragment();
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
        View view = inflater.inflate(LayoutIds.fragment_game_category, container, false);
        listView = (PullToRefreshListView) view.findViewById(ViewIds.game_listview);
        adapter = new CategoryAdapter(getActivity());
        // The arguments must hold the AreaInfo that newInstance put under "game_spec".
        areaInfo = getArguments().getParcelable("game_spec");

        listView.setOnRefreshListener(new CategoryRefreshListener(this));
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        listView.setAdapter(adapter);

        // After recreation, the saved list is reused, which avoids a new request.
        if (savedInstanceState != null) {
            categoryList = savedInstanceState.getParcelable("GAME_CATEGORY_LIST");
        }
        // With no list available, the area's categories are requested by its id and the refresh
        // indicator is shown while the request runs.
        if (categoryList == null) {
            FavorManager.getInstance().requestCategory(areaInfo.id);
            listView.setRefreshing(true);
        } else {
            adapter.setItems(categoryList.categorylist, true);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list even when it is still null. On restore, a null list leads to a new
        // request.
        outState.putParcelable("GAME_CATEGORY_LIST", categoryList);
    }
}
