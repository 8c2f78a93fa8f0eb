/*
 * Shows one topic tab of a zone as a pull-to-refresh list of games, fetched from ZoneDataManager
 * in pages of 40. The fragment only sends requests. SpecialZoneThreeItemRecvHandler, registered
 * for the fragment's whole life, gets every reply and writes data and the adapter. The refresh
 * listener, the load-more callback and the handler all reach into the package-visible fields list,
 * topic, data and scrollListener, so these fields are state shared by four classes.
 */
package com.welvavan.ui.area.spec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.R;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.spec.SpecialZoneFourInfo;
import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.module.area.spec.ZoneSummaryItem;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.ListScrollListener;

/**
 * One tab of a layout-3 zone: the games of the tab's topic, four to a row. A game opens its
 * description dialog.
 */
public class SpecialZoneThreeItemFragment extends BaseFragment {
    SpecialZoneItemAdapter adapter;
    SpecialZoneFourInfo data;
    /**
     * Read from the arguments in onCreate. Every request is keyed by its id, so it must be set
     * before onCreateView runs.
     */
    ZoneSummaryItem topic;
    PullToRefreshListView list;
    ListScrollListener scrollListener;

    private CallbackHandler callback = new SpecialZoneThreeItemRecvHandler(this);

    public static SpecialZoneThreeItemFragment newInstance(int specialId, ZoneSummaryItem item) {
        SpecialZoneThreeItemFragment f = new SpecialZoneThreeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SPECIAL_ID", specialId);
        bundle.putParcelable("SPECIAL_TOPIC", item);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topic = (ZoneSummaryItem) getArguments().getParcelable("SPECIAL_TOPIC");
        // Registered from here until onDestroy, so the handler follows the fragment's life rather
        // than any one view's.
        EventNotifyCenter.add(GameListEvent.class, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_special_zone_1, container, false);
        list = (PullToRefreshListView) contentView.findViewById(R.id.listview);
        adapter = new SpecialZoneItemAdapter(getActivity());
        list.setAdapter(adapter);
        // With no data held yet, the first page is requested (offset 0, 40 games). A rebuilt view
        // that finds data already held shows it at once without a new request.
        if (data == null) {
            ZoneDataManager.getInstance().requestSpecialZoneFour(topic.id, 0, 40);
        } else {
            adapter.setData(data.articlelist, true);
        }
        list.setOnRefreshListener(new SpecialZoneThreeItemRefreshListener(this));
        scrollListener = new ListScrollListener(list.getRefreshableView());
        scrollListener.setLoadMoreCallback(new SpecialZoneThreeItemLoadMoreCallback(this));
        list.setOnScrollListener(scrollListener);
        return contentView;
    }
}
