/*
 * Shows the game category list in a pull-to-refresh list backed by GameCategoryAdapter, with
 * refresh, item-click and load-more listeners that each receive this fragment. callback listens
 * for GameListEvent notifications from onCreate until onDestroy. A category request goes to
 * GameApi only on first creation. cateData is written to the saved state, so a recreated fragment
 * refills the adapter without a new request.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.resource.ResourceCateData;
import com.welvavan.ui.gamedownload.GameCategoryAdapter;
import com.welvavan.utils.ListScrollListener;

public class ResourceCategoryFragment extends PagerFragment {
    ResourceCategoryFragment self;
    View loadingView;
    PullToRefreshListView listView;
    ListScrollListener scrollListener;
    GameCategoryAdapter adapter;
    /**
     * Parcelled under RESOURCE_CATE_DATA in onSaveInstanceState and read back in onCreateView;
     * within this class it is assigned only on restore.
     */
    ResourceCateData cateData;
    private CallbackHandler callback = new CategoryFragmentCallbackHandler(this);


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        self = this;
        EventNotifyCenter.add(GameListEvent.class, this.callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(this.callback);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(LayoutIds.include_resource_category, viewGroup, false);
        listView = (PullToRefreshListView) view.findViewById(ViewIds.game_listview);

        adapter = new GameCategoryAdapter(getActivity());

        listView.setOnRefreshListener(new CategoryFragmentRefreshListener(this));
        listView.setOnItemClickListener(new CategoryFragmentItemClickListener(this));
        listView.setAdapter(adapter);
        // A transparent selector removes the pressed highlight of the inner list view.
        listView.getRefreshableView().setSelector(getResources().getDrawable(ColorRes.transparent));
        // The scroll listener wraps the inner list and passes its load-more events to
        // CategoryFragmentLoadMoreListener.
        scrollListener = new ListScrollListener(listView.getRefreshableView());
        scrollListener.setLoadMoreCallback(new CategoryFragmentLoadMoreListener(this));
        listView.setOnScrollListener(scrollListener);
        loadingView = view.findViewById(ViewIds.tv_load);
        loadingView.setVisibility(View.GONE);

        // Without saved state, a request is sent and the loading view is shown. With saved state,
        // the earlier data goes straight to the adapter and no request is made; a null saved value
        // leaves the adapter without data.
        if (bundle == null) {
            GameApi.getInstance().requestCategoryList();
            loadingView.setVisibility(View.VISIBLE);
        } else {
            cateData = bundle.getParcelable("RESOURCE_CATE_DATA");
            if (cateData != null) {
                adapter.setData(cateData.catelist);
            }
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("RESOURCE_CATE_DATA", cateData);
    }
}
